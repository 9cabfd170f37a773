/*
 * Edits the signed-in user's profile by binding a UserViewModel to the layout, and finishes with
 * RESULT_OK as soon as the view model publishes a non-null user. initViews sets up observers for
 * the image path, the user result and the load state. It fills the age spinner with a prompt entry
 * followed by 20 through 60, and shows the stored profile image. Photo selection goes through
 * MyPhotoActivity and comes back on request code 10001, with the chosen ModelPhoto kept in
 * viewModel.photo. Permission answers for codes 1000 and 1001 are routed back through
 * handlePermissionRequest, which either shows the settings prompt or asks again.
 */
package kr.syvanor.meetingtalk.app.user;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.binding.UserProfileBindingBase;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class ProfileEditActivity extends BaseDataBindingActivity<UserProfileBindingBase> implements UserFormView {
    UserViewModel viewModel = null;
    /**
     * Starts true so the first afterTextChanged call is skipped and does not reach
     * setDirty(false); it is never set back to true, so every later edit does reach it.
     */
    boolean skipTextChange = true;
    private MediaManager mediaManager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public final void initViews() {
        viewModel = new UserViewModel();
        viewModel.init(this);

        binding.setViewModel(viewModel);
        // Set to true before any edit; the text watcher below sets it to false from the second
        // text change on.
        viewModel.setDirty(true);
        // The view model holds this activity as its UserFormView until onDestroy clears the
        // reference.
        viewModel.view = this;

        // A new path that points to an existing file triggers an upload, and a null path puts the
        // bg_photo placeholder back on imageSecond. A non-null path whose file does not exist does
        // nothing.
        viewModel.imagePath.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                if (viewModel.imagePath.get() != null) {
                    File file = new File(viewModel.imagePath.get());
                    if (file.exists()) {
                        viewModel.uploadImage(file);
                    }
                } else {
                    binding.imageSecond.setImageResource(R.drawable.bg_photo);
                }
            }
        });


        // Any non-null user emitted here ends the screen through onUserUpdated.
        viewModel.user.observe(this, this::onUserUpdated);
        viewModel.state.observe(this, this::onLoadingStateChanged);

        binding.imageFirst.setOnClickListener(this::onCloseClicked);
        // 나이 스피너
        ArrayList<String> ageItems = new ArrayList<>();
        ageItems.add(getString(R.string.age));
        // Adds 41 numeric entries after the prompt at index 0, so index 1 is "20" and index 41 is
        // "60".
        for (int age = 20; age <= 60; age++) {
            ageItems.add(String.valueOf(age));
        }
        UserBindingAdapters ageAdapter = new UserBindingAdapters(this, ageItems);
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerFirst.setAdapter(ageAdapter);
        // Returning false leaves the spinner's own touch handling intact, so its drop-down still
        // opens; the keyboard is hidden only on ACTION_UP.
        binding.spinnerFirst.setOnTouchListener(new View.OnTouchListener() {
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
        binding.spinnerSecond.setAdapter(genderAdapter);
        binding.spinnerSecond.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtil.hideKeyboard(binding.editText);
                }
                return false;
            }
        });

        binding.layoutContainer.setOnClickListener(this::hideKeyboardOnClick);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Only the first change event is consumed this way, because the flag is cleared
                // here and nothing sets it again.
                if (skipTextChange) {
                    skipTextChange = false;
                    return;
                }
                viewModel.setDirty(false);
            }
        });
        binding.textSecond.setOnClickListener(this::onSexOptionClick);
        binding.textFirst.setOnClickListener(this::onSexSelectRejected);

        // Index 0 is the age prompt entry.
        binding.spinnerFirst.setSelection(0);
        binding.spinnerSecond.setSelection(0);
        loadProfileImage();
    }

    private void hideKeyboardOnClick(View v) {
        ToastUtil.hideKeyboard(binding.editText);
    }

    /**
     * Only a non-null user counts as a finished save; RESULT_OK is set for the launching activity
     * before this screen closes.
     */
    private void onUserUpdated(ModelUser user) {
        if (user != null) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Any state other than LOADING, null included, hides the progress indicator.
     */
    private void onLoadingStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onSexOptionClick(View v) {
        ToastUtil.showToast(this, R.string.toast_msg_sex_select_allow);
    }

    private void onSexSelectRejected(View v) {
        ToastUtil.showToast(this, R.string.toast_msg_sex_select_allow);
    }

    /**
     * Passes the current photo under INTENT_IMAGES when one exists; the picker's answer comes back
     * to onActivityResult under request code 10001.
     */
    @Override
    public final void openPhotoPicker() {
        ToastUtil.hideKeyboard(binding.editText);

        Intent intent = new Intent(this, MyPhotoActivity.class);
        intent.putExtra("INTENT_TYPE", 1);
        if (viewModel.photo != null) {
            intent.putExtra("INTENT_IMAGES", viewModel.photo);
        }
        startActivityForResult(intent, 10001);
    }

    @Override
    public final void hideKeyboard() {
        ToastUtil.hideKeyboard(binding.editText);
    }

    /**
     * Code 1000 selects the camera-and-storage set and 1001 the storage set, while any other code
     * leaves the array empty. If the selected permissions are permanently denied, the settings
     * prompt is shown. Otherwise the matching request method runs again, which either opens the
     * image source or asks the system once more.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 2 and the crop request code are handed to the media manager.
        if (requestCode == MediaManager.cropRequestCode || requestCode == 2 || requestCode == 1) {
            mediaManager.onActivityResult(requestCode, resultCode, data);
        }
        else if (requestCode == 1000 || requestCode == 1001) {
            handlePermissionRequest(requestCode);
        } else if (10001 == requestCode) {
            if (resultCode == RESULT_OK) {
                // A successful result without data clears the chosen photo and reloads the stored
                // profile image, which rebuilds viewModel.photo from the user record.
                if (data == null) {
                    viewModel.photo = null;
                    loadProfileImage();
                    return;
                }

                ModelPhoto photo = (ModelPhoto) data.getSerializableExtra("INTENT_IMAGES");
                viewModel.photo = photo;
                // Shows the selected photo's URL, using bg_photo as the placeholder.
                ImageLoader.load(this, binding.imageSecond, photo.getImg_url(), R.drawable.bg_photo);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the view model's reference to this activity before teardown.
        viewModel.view = null;
        super.onDestroy();
    }

    /**
     * Builds a ModelPhoto at index 0 only when the stored user has a non-empty profile image URL;
     * otherwise viewModel.photo becomes null. The image view loads that same URL, with the user's
     * default profile drawable as the fallback.
     */
    private void loadProfileImage() {
        ModelUser user = RepositoryProvider.create(this).getUser();
        ModelPhoto photo = null;

        if (user.getProfile_img() != null && !user.getProfile_img().isEmpty()) {
            photo = new ModelPhoto();
            photo.setImg_url(user.getProfile_img());
            photo.setImg_heart(user.getProfile_img_heart());
            photo.setImg_confirm(user.getProfile_img_confirm());
            photo.setImg_ind(0);
        }

        ImageLoader.load(this, binding.imageSecond, user.getProfile_img(), user.getDefaultProfile());
        viewModel.photo = photo;
    }

    /**
     * Only codes 1000 and 1001 are handled here, and the grant results are not read; the
     * permission state is checked again instead.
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
     * When every camera and storage permission is already granted, the camera opens at once;
     * otherwise the system dialog is shown and its answer arrives in onRequestPermissionsResult
     * with code 1000.
     */
    private void requestCameraPermission() {
        if (hasPermissions(cameraAndStoragePermissions)) {
            onImageSourceSelected(1);
        } else {
            ActivityCompat.requestPermissions(this, cameraAndStoragePermissions, 1000);
        }
    }

    /**
     * Works the same way for storage alone, opening the gallery or asking under code 1001.
     */
    private void requestGalleryPermission() {
        if (hasPermissions(storagePermissions)) {
            onImageSourceSelected(2);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1001);
        }
    }

    /**
     * Source 1 opens the camera and any other value opens the gallery; nothing happens while
     * mediaManager is null.
     */
    private void onImageSourceSelected(int sourceType) {
        if (mediaManager == null) return;

        if (sourceType == 1) { // 카메라
            mediaManager.openCamera();
        } else { // 갤러리
            mediaManager.openGallery();
        }
    }
}
