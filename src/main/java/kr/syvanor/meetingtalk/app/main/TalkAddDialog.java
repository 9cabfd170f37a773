/*
 * Collects a new talk message in a dialog. setupContent inflates the input layout, lets the window
 * resize around the soft keyboard and wires the controls. The add button passes the current text
 * to the listener and closes the dialog, the close button only closes it, and a tap on the root
 * layout hides the keyboard.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.ChatInputBinding;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class TalkAddDialog extends BaseDialog {
    public interface TalkAddListener {
        void onTalkSubmitted(String message);
    }

    TalkAddListener listener;
    ChatInputBinding binding;

    private TalkAddDialog(Context context) {
        super(context);
    }

    public static TalkAddDialog create(Context context, TalkAddListener listener) {
        TalkAddDialog instance = new TalkAddDialog(context);
        instance.listener = listener;
        return instance;
    }

    private void onKeyboardClicked(View view) {
        ToastUtil.hideKeyboard(binding.contentInput);
    }

    @Override
    public void setupContent() {
        binding = (ChatInputBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_talk_add, null, false);
        setContentView(binding.getRoot());

        // Resizes the window when the keyboard opens, so the input and buttons stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, including an empty string, and the dialog
                // dismisses whether or not a listener is set.
                if (listener != null)
                    listener.onTalkSubmitted(binding.contentInput.getText().toString());
                dismiss();
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.rootLayout.setOnClickListener(this::onKeyboardClicked);
    }
}
