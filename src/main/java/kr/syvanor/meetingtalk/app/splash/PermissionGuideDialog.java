/*
 * Permission guide dialog that lists camera, storage, location, phone and contacts rows.
 * setupContent inflates the layout, gives the binding this dialog as its view model, then checks
 * each permission with ContextCompat: a granted row is shown selected and disabled, a missing one
 * unselected. Every row gets a click listener that flips its selected state. Pressing back runs
 * the default handling and then calls the listener's onCancel.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.PermissionDialogBinding;

public final class PermissionGuideDialog extends BaseDialog {

    /**
     * Set in setupContent; null until the content is built.
     */
    public PermissionDialogBinding binding;
    public PermissionGuideListener listener;

    /**
     * Private, so instances come from create, which also attaches the listener.
     */
    private PermissionGuideDialog(Context context) {
        super(context);
    }

    public static PermissionGuideDialog create(Context context, PermissionGuideListener listener) {
        PermissionGuideDialog dialog = new PermissionGuideDialog(context);
        // The listener may be null; onBackPressed checks for it.
        dialog.listener = listener;

        return dialog;
    }

    public interface PermissionGuideListener {
        void onPermissionsSelected(List<String> deniedPermission);
        void onCancel();
    }

    /**
     * Flips the row's selected state; rows disabled as already granted get no clicks, so they stay
     * selected.
     */
    private static void toggleContacts(View view) {
        view.setSelected(!view.isSelected());
    }

    private static void togglePhone(View view) {
        view.setSelected(!view.isSelected());
    }

    private static void toggleLocation(View view) {
        view.setSelected(!view.isSelected());
    }

    private static void toggleStorage(View view) {
        view.setSelected(!view.isSelected());
    }

    private static void toggleCamera(View view) {
        view.setSelected(!view.isSelected());
    }

    @Override
    public void setupContent() {
        binding = (PermissionDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.dialog_permission_guide, null, false);
        binding.setViewModel(this);
        // root view of the binding
        setContentView(binding.getRoot());

        // already granted permissions are shown selected and locked
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            // The camera row needs both CAMERA and WRITE_EXTERNAL_STORAGE; with camera granted but
            // storage denied it stays unselected and enabled.
            binding.cameraLayout.setSelected(true);
            binding.cameraLayout.setEnabled(false);
        } else {
            binding.cameraLayout.setSelected(false);
        }

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Storage depends on WRITE_EXTERNAL_STORAGE alone, so it can be locked while the
            // camera row stays open.
            binding.storageLayout.setSelected(true);
            binding.storageLayout.setEnabled(false);
        } else {
            binding.storageLayout.setSelected(false);
        }

        if (ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                 == PackageManager.PERMISSION_GRANTED) {
            // The location row needs both fine and coarse location granted before it locks.
            binding.gpsLayout.setSelected(true);
            binding.gpsLayout.setEnabled(false);
        } else {
            binding.gpsLayout.setSelected(false);
        }

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // Phone row follows READ_PHONE_STATE alone.
            binding.phoneLayout.setSelected(true);
            binding.phoneLayout.setEnabled(false);
        } else {
            binding.phoneLayout.setSelected(false);
        }

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // Contacts row follows READ_CONTACTS alone.
            binding.contactsLayout.setSelected(true);
            binding.contactsLayout.setEnabled(false);
        } else {
            binding.contactsLayout.setSelected(false);
        }

        // All five rows get listeners, but only the enabled ones respond to taps.
        binding.cameraLayout.setOnClickListener(view -> toggleCamera(view));
        binding.storageLayout.setOnClickListener(view -> toggleStorage(view));
        binding.gpsLayout.setOnClickListener(view -> toggleLocation(view));
        binding.phoneLayout.setOnClickListener(view -> togglePhone(view));
        binding.contactsLayout.setOnClickListener(view -> toggleContacts(view));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In SplashActivity onCancel leads to the activity's own back handling and its toast.
        if (listener != null) {
            listener.onCancel();
        }
    }
}
