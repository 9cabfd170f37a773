/*
 * Drives the signup form: it clears any stored user, binds a fresh UserViewModel, and sets up the
 * two spinners and keyboard hiding. Picking a profile photo creates a MediaManager on first use,
 * after which a GalleryCameraDialog leads to the camera or gallery once the needed permissions are
 * granted. The MediaManager callback writes the image path into viewModel.imagePath, and that
 * field's change callback uploads the file. Permission answers and activity results for codes 1000
 * and 1001 loop back through handlePermissionRequest.
 */
package kr.syvanor.meetingtalk.app.user;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.photo.GalleryCameraDialog;
import kr.syvanor.meetingtalk.binding.UserInfoBinding;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class SignupActivity extends BaseDataBindingActivity<UserInfoBinding> implements UserFormView {

    UserViewModel viewModel = null;
    private MediaManager mediaManager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    public final void initViews() {
        // Clears the stored user before the form is built.
        RepositoryProvider.create(this).setUser((ModelUser) null);

        viewModel = new UserViewModel();
        viewModel.init(this);

        binding.setViewModel(viewModel);
        viewModel.state.observe(this, this::onLoadingStateChanged);
        // When the new path points to an existing file it is uploaded, and a null path puts the
        // bg_photo placeholder back on iconFirst.
        viewModel.imagePath.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                if (viewModel.imagePath.get() != null) {
                    File file = new File(viewModel.imagePath.get());
                    if (file.exists()) {
                        viewModel.uploadImage(file);
                    }
                } else {
                    binding.iconFirst.setImageResource(R.drawable.bg_photo);
                }
            }
        });

        // The view model holds this activity as its UserFormView until onDestroy clears it.
        viewModel.view = this;
        // 나이 스피너
        ArrayList<String> ageItems = new ArrayList<>();
        ageItems.add(getString(R.string.age));
        // Index 0 holds the age prompt, followed by "20" through "60" as 41 entries.
        for (int age = 20; age <= 60; age++) {
            ageItems.add(String.valueOf(age));
        }
        UserBindingAdapters ageAdapter = new UserBindingAdapters(this, ageItems);
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The age list is attached to genderSpinner, and the selection of index 0 below shows its
        // prompt.
        binding.genderSpinner.setAdapter(ageAdapter);
        // Returning false keeps the spinner's own touch handling, so the drop-down still opens
        // after the keyboard is hidden on ACTION_UP.
        binding.genderSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtil.hideKeyboard(binding.editText);
                }
                return false;
            }
        });
        ArrayList<String> genderItems = new ArrayList<>();
        UserBindingAdapters genderAdapter = new UserBindingAdapters(this, genderItems);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.roleSpinner.setAdapter(genderAdapter);
        binding.roleSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtil.hideKeyboard(binding.editText);
                }
                return false;
            }
        });

        binding.formContainer.setOnClickListener(this::hideKeyboardOnClick);
        // The form starts with an empty text field and both spinners on their first entry.
        binding.editText.setText("");
        binding.genderSpinner.setSelection(0);
        binding.roleSpinner.setSelection(0);
    }

    private void onLoadingStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public final void openPhotoPicker() {
        ToastUtil.hideKeyboard(binding.editText);
        // The MediaManager is built only on the first picker request, with square cropping; later
        // calls reuse it and its callback.
        if (mediaManager == null) {
            mediaManager = new MediaManager(this);
            mediaManager.squareCrop = true;
            mediaManager.callback = new MediaManager.ImageResultListener() {
                @Override
                public void onImageReady(Uri imageUri, Bitmap bitmap) {
                    if (bitmap != null) {
                        viewModel.imagePath.set(imageUri.getPath());
                        binding.iconFirst.setImageBitmap(bitmap);
                    } else {
                        viewModel.imagePath.set(null);
                    }
                }

                @Override
                public void onError() {
                    viewModel.imagePath.set(null);
                }
            };
        }

        // Both choices pass through the permission check before the camera or gallery opens.
        GalleryCameraDialog.newInstance(this, new GalleryCameraDialog.ChooseListener() {
            @Override
            public void onGalleryClick() {
                requestGalleryPermission();
            }

            @Override
            public void onCameraClick() {
                requestCameraPermission();
            }
        }).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for codes 1, 2 and the crop code are forwarded only once the MediaManager
        // exists.
        if (requestCode == MediaManager.cropRequestCode || requestCode == 2 || requestCode == 1) {
            if (mediaManager != null) {
                mediaManager.onActivityResult(requestCode, resultCode, data);
            }
        }else if (requestCode == 1000 || requestCode == 1001) {
            handlePermissionRequest(requestCode);
        }
    }

    @Override
    public void onDestroy() {
        viewModel.view = null;
        super.onDestroy();
    }

    private void hideKeyboardOnClick(View v) {
        ToastUtil.hideKeyboard(binding.editText);
    }

    /**
     * When every camera and storage permission is held, the camera opens right away; otherwise the
     * system asks and the answer returns under request code 1000.
     */
    final void requestCameraPermission() { // 카메라 권한
        if (hasPermissions(cameraAndStoragePermissions)) {
            onImageSourceSelected(1);
        } else {
            ActivityCompat.requestPermissions(this, cameraAndStoragePermissions, 1000);
        }
    }

    /**
     * The same flow for storage alone, with request code 1001, opening the gallery once permission
     * is granted.
     */
    final void requestGalleryPermission() { // 갤러리 권한
        if (hasPermissions(storagePermissions)) {
            onImageSourceSelected(2);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1001);
        }
    }

    /**
     * Code 1000 selects the camera-and-storage set and 1001 the storage set. A permanent denial
     * (denied with "don't ask again") shows the settings prompt. Otherwise the request method runs
     * again, which opens the source if permission has been granted by now, or asks again.
     */
    private void handlePermissionRequest(int requestCode) {
        String[] permissions = new String[]{};

        if (requestCode == 1000) {
            permissions = cameraAndStoragePermissions;
        } else if (requestCode == 1001) {
            permissions = storagePermissions;
        }

        if (isPermanentlyDenied(permissions)) { // 거부하고 다시묻지 않기하였을 경우
            showPermissionSettings(requestCode);
        } else {
            if (requestCode == 1000) {
                requestCameraPermission();
            } else if (requestCode == 1001) {
                requestGalleryPermission();
            }
        }
    }

    /**
     * The grant arrays are ignored; the current permission state is checked again through
     * handlePermissionRequest.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode){
            case 1000:
            case 1001:
                handlePermissionRequest(requestCode);
                break;
        }
    }


    /**
     * Value 1 opens the camera and any other value opens the gallery; nothing happens before
     * openPhotoPicker has created the MediaManager.
     */
    private void onImageSourceSelected(int sourceType) {
        if (mediaManager == null) return;

        if (sourceType == 1) { // 카메라
            mediaManager.openCamera();
        } else { // 갤러리
            mediaManager.openGallery();
        }
    }



    @Override
    public final void hideKeyboard() {
        ToastUtil.hideKeyboard(binding.editText);
    }
}
