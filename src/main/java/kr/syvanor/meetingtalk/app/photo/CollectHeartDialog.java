/*
 * Shows a dialog whose layout is bound to this instance through setPhotoDialog, so the layout
 * reads heart, heartText and listener from the dialog itself. The constructor is private, so
 * newInstance is the only way to create one, and it stores the listener and the starting heart
 * before setupContent inflates the layout.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.DialogCollectHeartBinding;

public final class CollectHeartDialog extends BaseDialog {

    public interface OnHeartCollectListener {
        void onHeartSelected(int i);
    }

    public DialogCollectHeartBinding binding;
    public OnHeartCollectListener listener;
    /**
     * Starts at "0" on its own; newInstance sets heart but does not copy it into this text.
     */
    public ObservableField<String> heartText = new ObservableField<>("0");
    public int heart = 0;

    private CollectHeartDialog(@NonNull Context context) {
        super(context);
    }

    public static CollectHeartDialog newInstance(@NonNull Context context, int heart, OnHeartCollectListener listener) {
        CollectHeartDialog dialog = new CollectHeartDialog(context);
        dialog.listener = listener;
        dialog.heart = heart;
        return dialog;
    }

    @Override
    public final void setupContent() {
        // Inflated with no parent, and then setContentView attaches the root view to the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_collect_heart, null, false);
        binding.setPhotoDialog(this);
        setContentView(binding.getRoot());
    }
}
