/*
 * Shows a dialog with a spinner of whole numbers 0 through 10 and reports the chosen number
 * through CoinSelectListener. create builds the dialog and stores the listener; setupContent
 * inflates the layout, fills the spinner and wires three buttons. The confirm button reports and
 * dismisses, while the other two only dismiss.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.SpinnerDialogBindingBase;

public final class ChatCoinSetDialog extends BaseDialog {

    private CoinSelectListener listener;
    private SpinnerDialogBindingBase binding;

    public interface CoinSelectListener {
        void onCoinSelected(int amount);
    }

    private ChatCoinSetDialog(Context context) {
        super(context);
    }

    /**
     * The constructor is private, so this factory is the only way to get a dialog and attach a
     * listener.
     */
    public static ChatCoinSetDialog create(Context context, CoinSelectListener listener) {
        ChatCoinSetDialog dialog = new ChatCoinSetDialog(context);
        dialog.listener = listener;
        return dialog;
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            // The spinner position equals the shown number because item i is the string of i;
            // picking "7" at index 7 reports 7.
            listener.onCoinSelected(binding.spinner.getSelectedItemPosition());
        }
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    @Override
    public void setupContent() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_chatcoin_set, null, false);
        setContentView(binding.getRoot());

        List<String> itemList = new ArrayList<>();
        // Adds eleven entries, 0 to 10 inclusive.
        for (int i=0; i<=10; i++) {
            itemList.add(String.valueOf(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, itemList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setSelection(0);

        binding.spinner.setAdapter(dataAdapter);

        binding.firstButton.setOnClickListener(v -> ChatCoinSetDialog.this.onConfirmClicked(v));
        binding.secondButton.setOnClickListener(v -> ChatCoinSetDialog.this.onCloseClicked(v));
        binding.topBarLayout.setOnClickListener(v -> ChatCoinSetDialog.this.onCancelClicked(v));
    }
}
