/*
 * Shows a choice between camera and gallery. Tapping either row calls the matching listener
 * method, if a listener is set, and then closes the dialog. The cancel row and the background
 * close it with no callback. newInstance is the only way to build one because the constructor is
 * private.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.PickImageBindingBase;

public final class GalleryCameraDialog extends BaseDialog {

    public interface ChooseListener {
        void onGalleryClick();

        void onCameraClick();
    }

    private PickImageBindingBase binding;
    /**
     * May be null; each click handler checks it before calling.
     */
    private ChooseListener listener;

    private GalleryCameraDialog(@NonNull Context context) {
        super(context);
    }

    public static GalleryCameraDialog newInstance(@NonNull Context context, ChooseListener listener) {
        GalleryCameraDialog dialog = new GalleryCameraDialog(context);
        dialog.listener = listener;
        return dialog;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public final void setupContent() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_gallary_camera, null, false);
        setContentView(binding.getRoot());

        binding.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCameraClick();
                }
                // Dismissed after the callback returns, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });


        binding.tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGalleryClick();
                }
                dismiss();
            }
        });

        // Closes without telling the listener, so the caller gets no callback for a cancel.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // A tap on the background area goes through onCancelClick and dismisses the same way as
        // the cancel row.
        binding.rlyBg.setOnClickListener(view -> GalleryCameraDialog.this.onCancelClick(view));


    }
}
