/*
 * Builds the dialog shown before sending a notification, with the coin balance and a description
 * in which the numbers are highlighted. create fills the texts from the send count, coin cost and
 * balance it receives, and uses the free template when the cost is zero. setupContent inflates the
 * layout and sets this dialog as the binding's view model. Tapping the background layout hides the
 * keyboard.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.InputDialogBinding;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class SendNotiDialog extends BaseDialog {
    private int sendCount;
    private int coinCost;
    private int coinBalance;

    public InputDialogBinding binding;
    public SendNotiListener listener;

    private SendNotiDialog(Context context) {
        super(context);
    }

    /**
     * This method uses binding, which only setupContent assigns, so setupContent must have run on
     * the instance before the text is set.
     */
    public static SendNotiDialog create(
            Context context, int sendCount, int coinCost, int coinBalance, SendNotiListener listener) {
        SendNotiDialog instance = new SendNotiDialog(context);
        instance.listener = listener;
        instance.sendCount = sendCount;
        instance.coinCost = coinCost;
        instance.coinBalance = coinBalance;

        // 코인 표시
        instance.binding.coinText.setText(
                String.format(instance.getContext().getString(R.string.coin_format),
                        instance.coinBalance));

        // 무료발송 여부에 따라 설명문구와 강조색을 따로 처리
        if (instance.coinCost == 0) {
            // The count is formatted with %d to find its text inside the rendered description; for
            // example, a count of 5 is searched as "5" and its one character is colored. indexOf
            // picks the first occurrence in the description.
            String desc = String.format(instance.getContext().getString(R.string.send_noti_desc_free), instance.sendCount);
            Spannable spannableString = new SpannableString(desc);
            String info0 = String.format("%d", instance.sendCount);
            spannableString.setSpan(new ForegroundColorSpan(
                            instance.getContext().getResources().getColor(R.color.color_c74725)),
                    desc.indexOf(info0),
                    desc.indexOf(info0) + info0.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            instance.binding.descriptionText.setText(spannableString);
        }
        else {
            // In the paid case, the description carries both the count and the cost, and each of
            // them gets its own color span.
            String desc = String.format(instance.getContext().getString(R.string.send_noti_desc), instance.sendCount, instance.coinCost);
            Spannable spannableString = new SpannableString(desc);

            String info0 = String.format("%d", instance.sendCount);
            String info1 = String.format("%d", instance.coinCost);
            int i0 = desc.indexOf(info0);
            // The search starts just after the count's digits, so the cost must appear after the
            // count in the template.
            int i1 = desc.indexOf(info1, i0 + info0.length());
            spannableString.setSpan(new ForegroundColorSpan(
                            instance.getContext().getResources().getColor(R.color.color_c74725)),
                    i0, i0 + info0.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                            instance.getContext().getResources().getColor(R.color.color_c74725)),
                    i1, i1 + info1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            instance.binding.descriptionText.setText(spannableString);
        }

        return instance;
    }

    /**
     * Hides the keyboard for contentInput; this handler is attached to taps on the background
     * layout.
     */
    private void onSendClicked(View view) {
        ToastUtil.hideKeyboard(binding.contentInput);
    }

    @Override
    public void setupContent() {
        binding = (InputDialogBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_send_noti, null, false);
        // Makes this dialog the binding's view model, so the layout's expressions resolve against
        // this instance.
        binding.setViewModel(this);
        setContentView(binding.getRoot());

        binding.backgroundLayout.setOnClickListener(this::onSendClicked);
    }

    public interface SendNotiListener {
        void onSendNotification(String message);
    }
}
