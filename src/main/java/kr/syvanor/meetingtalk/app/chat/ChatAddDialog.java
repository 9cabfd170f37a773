/*
 * Shows a dialog with four action buttons and a close button; each action button reports to a
 * ChatAddListener and then closes the dialog. Instances come only from create, which stores the
 * listener and, for a strange chat, hides the options area and its divider. create reads binding,
 * which setupContent assigns, so setupContent must already have run when the constructor returns.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.SelectDialogBindingBase;

public final class ChatAddDialog extends BaseDialog {

    private SelectDialogBindingBase binding;

    private ChatAddListener listener;


    private ChatAddDialog(Context context) {
        super(context);
    }

    public final static ChatAddDialog create(Context context, ChatAddListener listener,boolean isStrangeChat) {
        ChatAddDialog dialog = new ChatAddDialog(context);
        dialog.listener = listener;

        // bind view
        dialog.binding.optionsLayout.setVisibility(isStrangeChat ? View.GONE : View.VISIBLE);
        dialog.binding.divider.setVisibility(isStrangeChat ? View.GONE : View.VISIBLE);


        return dialog;
    }


    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Inflates the layout without a parent and makes its root the content view before any button
     * is wired, since each listener below is set on a view from this binding.
     */
    @Override
    public final void setupContent() {
        this.binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_chat_add, null, false);
        setContentView(binding.getRoot());

        // bind event
        binding.closeButton.setOnClickListener(this::onCloseClick);



        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener may be null, and the dialog still closes. All four action buttons
                // follow this same pattern.
                if (listener != null) {
                    listener.onSecondAction();
                }
                dismiss();
            }
        });

        binding.fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onFourthAction();
                }
                dismiss();
            }
        });

        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onFirstAction();
                }
                dismiss();
            }
        });

        binding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onThirdAction();
                }
                dismiss();
            }
        });

    }

    /**
     * One callback per action button. Which button calls which method is fixed in setupContent.
     */
    public interface ChatAddListener {

        void onFirstAction();

        void onSecondAction();

        void onThirdAction();

        void onFourthAction();
    }
}
