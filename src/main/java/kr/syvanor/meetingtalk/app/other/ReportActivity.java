/*
 * Report screen where the user writes text, attaches up to three photos from the camera or
 * gallery, and submits. Opening a picker first checks permissions, with request codes 1000 for
 * camera plus storage and 1001 for storage only. Each picked image is uploaded at once;
 * ReportPhotoObserver appends the result to uploadedPhotos, and the observer on that LiveData
 * redraws the photo slots. Submitting sends the text together with the image ids of the uploaded
 * photos, and SubmitReportObserver closes the screen on success.
 */
package kr.syvanor.meetingtalk.app.other;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.binding.ReceiptBindingBase;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class ReportActivity extends BaseDataBindingActivity<ReceiptBindingBase> {
    private CustomerViewModel customerViewModel;
    /**
     * Created in initViews; openPicker returns without doing anything while it is still null.
     */
    private MediaManager imagePicker;

    private void onLoadStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Redraws the slots from the list. For example, with two photos, slots 1 and 2 load their
     * URLs, slot 3 keeps its current image, both buttons stay enabled, and the counter shows "2".
     * A null value is ignored.
     */
    private void showPhotos(ArrayList<ModelPhoto.UploadResult> photos) {
        if (photos == null) return;

        // at most three photos can be attached
        if (photos.size() >= 3) {
            binding.tvGallery.setEnabled(false);
            binding.tvCamera.setEnabled(false);
        }

        if (photos.size() > 0) {
            ImageLoader.load(this, binding.ivPhoto1, photos.get(0).getImage_url(), R.drawable.bg_photo);
        }

        if (photos.size() >= 2) {
            ImageLoader.load(this, binding.ivPhoto2, photos.get(1).getImage_url(), R.drawable.bg_photo);
        }

        if (photos.size() >= 3) {
            ImageLoader.load(this, binding.ivPhoto3, photos.get(2).getImage_url(), R.drawable.bg_photo);
        }

        binding.tvPhotoCounter.setText(String.format("%d", photos.size()));
    }

    private void onSubmitClick(View view) {
        if (binding.etContent.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, R.string.input_content_hint);
            return;
        }

        CustomerViewModel viewModel = customerViewModel;
        String content = binding.etContent.getText().toString();
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repo = RepositoryProvider.create(viewModel.context);
        String userId = repo.getUser().getId();
        // The value is the list set in init, so it is not null here; ReportPhotoObserver adds to
        // it.
        ArrayList<ModelPhoto.UploadResult> photos = viewModel.uploadedPhotos.getValue();
        viewModel.addDisposable(repo.submitReport(userId,
                content,
                photos.size() > 0 ? photos.get(0).getImage_ind() : 0,
                photos.size() > 1 ? photos.get(1).getImage_ind() : 0,
                photos.size() > 2 ? photos.get(2).getImage_ind() : 0)
                .subscribeWith(new SubmitReportObserver(viewModel, viewModel.context)));
    }

    /**
     * The camera path asks for camera and storage permissions together.
     */
    private void onCameraClick(View view) {
        requestCameraPermission();
    }

    /**
     * The gallery path asks only for the storage permissions.
     */
    private void onStoragePermissionClick(View view) {
        requestStoragePermission();
    }

    // option 1 opens the camera, anything else the gallery
    private void openPicker(int option) {
        if (imagePicker == null) {
            return;
        }

        if (option == 1) {
            imagePicker.openCamera();
        } else {
            imagePicker.openGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only codes 1000 and 1001 are handled; any other code stops after the super call.
        switch (requestCode) {
            case 1000:
            case 1001: {
                onPermissionResult(requestCode);
                break;
            }
        }
    }

    /**
     * If the permissions for the code are permanently denied, the settings prompt is shown with
     * the same code. Otherwise the request method runs again, which opens the picker if the
     * permissions are now granted or asks for them again.
     */
    private void onPermissionResult(int requestCode) {
        // Any code other than 1000 or 1001 leaves this array empty.
        String[] permissions = new String[0];
        if (requestCode == 1000) {
            permissions = cameraAndStoragePermissions;
        } else if (requestCode == 1001) {
            permissions = storagePermissions;

        }
        if (isPermanentlyDenied(permissions)) {
            showPermissionSettings(requestCode);
        } else {
            if (requestCode == 1000) {
                requestCameraPermission();

            } else if (requestCode == 1001) {
                requestStoragePermission();
            }
        }
    }

    private void requestCameraPermission() {
        if (hasPermissions(cameraAndStoragePermissions)) {
            // Option 1 makes openPicker open the camera.
            openPicker(1);
        } else {
            ActivityCompat.requestPermissions(this, cameraAndStoragePermissions, 1000);
        }
    }

    private void requestStoragePermission() {
        if (hasPermissions(storagePermissions)) {
            // Any option other than 1 opens the gallery, so 2 opens it here.
            openPicker(2);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1001);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public final void initViews() {
        imagePicker = new MediaManager(this);
        imagePicker.squareCrop = false;
        imagePicker.callback = new MediaManager.ImageResultListener() {
            @Override
            public final void onError() {
            }

            @Override
            public final void onImageReady(Uri uri, Bitmap bitmap) {
                // A null bitmap is ignored, with no upload and no change to the state.
                if (bitmap != null) {
                    CustomerViewModel viewModel = ReportActivity.this.customerViewModel;
                    File file = new File(uri.getPath());
                    // ReportPhotoObserver appends the result to uploadedPhotos, which redraws the
                    // slots through showPhotos.
                    viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                    DataRepository repo = RepositoryProvider.create(viewModel.context);
                    viewModel.addDisposable(repo.uploadPhoto(repo.getUser().getId(), file)
                            .subscribeWith(new ReportPhotoObserver(viewModel, viewModel.context)));
                }
            }
        };

        customerViewModel = ViewModelProviders.of(this).get(CustomerViewModel.class);
        customerViewModel.init(this);
        customerViewModel.state.observe(this, this::onLoadStateChanged);
        // LiveData delivers the current value when the observer becomes active, so the empty list
        // from init sets the counter to 0 at start.
        customerViewModel.uploadedPhotos.observe(this, this::showPhotos);


        binding.ivBack.setOnClickListener(this::onCloseClick);
        binding.tvReceipt.setOnClickListener(this::onSubmitClick);
        binding.tvCamera.setOnClickListener(this::onCameraClick);
        binding.tvGallery.setOnClickListener(this::onStoragePermissionClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // results of the image picker go back to it
        if (requestCode == MediaManager.cropRequestCode || requestCode == 2 || requestCode == 1) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1000 || requestCode == 1001) {
            onPermissionResult(requestCode);
        }
    }
}
