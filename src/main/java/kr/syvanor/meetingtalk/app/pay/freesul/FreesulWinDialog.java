/*
 * Shows a dialog for a freesul win, with the sul icon image and a message chosen by showClose. The
 * static show factory builds the dialog, stores the listener and user, and then writes into
 * binding, which setupContent creates by inflating dialog_freesul_win. This means setupContent
 * must already have run by the time show touches binding. Tapping the background view rlyBg
 * dismisses the dialog.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.FreesulBindingBase;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.util.ImageLoader;

public final class FreesulWinDialog extends BaseDialog {

    public OnWinDialogCloseListener listener;

    private FreesulBindingBase binding;
    private ModelFreesulUser freesulUser;

    private FreesulWinDialog(Context context) {
        super(context);
    }

    /**
     * Callers get dialogs only through this factory, because the constructor is private.
     */
    public static FreesulWinDialog show(Context context,
                                                 ModelFreesulUser freesulUser,
                                                 boolean showClose,
                                                 OnWinDialogCloseListener listener) {

        FreesulWinDialog dlg = new FreesulWinDialog(context);
        dlg.listener = listener;
        dlg.freesulUser = freesulUser;

        // image show
        ImageLoader.load(dlg.getContext(), dlg.binding.ivFreesul, dlg.freesulUser.getSul_icon_image(), R.drawable.bg_photo_default);

        // With showClose the fixed text freesul_win_msg2 is used. Otherwise freesul_win_msg1 is
        // formatted with the sul title and reward_heart as its two arguments.
        if (showClose){
            dlg.binding.tvMsg.setText(R.string.freesul_win_msg2);
        }else {
            dlg.binding.tvMsg.setText(String.format(dlg.getContext().getString(R.string.freesul_win_msg1), freesulUser.getSul_title(), freesulUser.getReward_heart()));
        }
        return dlg;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public final void setupContent() {
        binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_freesul_win, null, false);
        binding.setFreesulDialog(this);
        setContentView(binding.getRoot());

        // Only the background layout is wired to close the dialog, via onCloseClick.
        binding.rlyBg.setOnClickListener((v) -> this.onCloseClick(v));
    }

    public interface OnWinDialogCloseListener {
        void onClose();
    }
}
