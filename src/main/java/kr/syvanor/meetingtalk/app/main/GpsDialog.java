/*
 * Shows the GPS prompt dialog. create stores a listener whose two callbacks cover the settings and
 * cancel choices, and setupContent inflates the layout and hands this dialog to the binding so
 * that the layout's binding expressions can reach the dialog and its public listener.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;
import android.view.LayoutInflater;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.MainDialogBindingBase;

public final class GpsDialog extends BaseDialog {
    public interface GpsDialogListener {
        void onSettingsClicked();
        void onCancelClicked();
    }

    private MainDialogBindingBase binding;
    public GpsDialogListener listener;

    private GpsDialog(Context context) {
        super(context);
    }

    public static GpsDialog create(Context context, GpsDialogListener listener) {
        GpsDialog instance = new GpsDialog(context);
        instance.listener = listener;
        return instance;
    }

    @Override
    public void setupContent() {
        binding = (MainDialogBindingBase) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_gps, null, false);
        binding.setMainDialog(this);
        setContentView(binding.getRoot());
    }
}
