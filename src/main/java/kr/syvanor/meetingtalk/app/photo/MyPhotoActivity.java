/*
 * Manages the user's photos in a three-column grid with two tabs: tab 0 holds heart photos and tab
 * 1 holds the storage box. The tab and a mode come from the intent. In mode 1 the tabs and actions
 * are hidden, and the screen returns the first selected photo as its result. The photos come from
 * PhotoViewModel: uploads, deletes, heart collection and storage purchases each set LOADING and
 * run through repository calls, whose observers report back on the view model. The camera and
 * gallery paths first check permissions under request codes 1000 and 1001 and then hand the picked
 * image to MediaManager.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.binding.MyPhotoBinding;
import kr.syvanor.meetingtalk.common.MediaManager;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.util.GridSpacingItemDecoration;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class MyPhotoActivity extends BaseDataBindingActivity<MyPhotoBinding> {
    PhotoViewModel viewModel;
    /**
     * Kept so that onDestroy can detach the callback from photoCount, which lives on the view
     * model rather than on this activity.
     */
    private Observable.OnPropertyChangedCallback photoCountCallback;

    private MediaManager imagePicker;

    /**
     * Mode taken from INTENT_TYPE. A value of 1 means select mode, and any other value means
     * normal management with tabs.
     */
    private int type = 0;
    /**
     * The current tab, where 0 is heart and 1 is storage box. setTab writes it, and the click,
     * remove and count callbacks read it when they run.
     */
    int tab = 0;
    /**
     * Optional photo passed in by the caller. onBackPressed uses it to decide whether to report
     * RESULT_OK.
     */
    private ModelPhoto initialPhoto = null;

    private PhotoAdapter adapter = null;
    private RecyclerView.ItemDecoration itemDecoration = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_photo;
    }

    @Override
    public final void initViews() {
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        tab = getIntent().getIntExtra("INTENT_TAB", 0);
        initialPhoto = (ModelPhoto)getIntent().getSerializableExtra("INTENT_IMAGES");

        imagePicker = new MediaManager(this);
        // Turning squareCrop off lets picked images keep their own aspect ratio.
        imagePicker.squareCrop = false;
        imagePicker.callback = new MediaManager.ImageResultListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onImageReady(Uri uri, Bitmap bitmap) {
                // An upload starts only when a bitmap is delivered. The file handed to uploadPhoto
                // is built from the URI's path, not from the bitmap.
                if (bitmap != null) {
                    PhotoViewModel model = viewModel;
                    File file = new File(uri.getPath());
                    model.state.setValue(BaseViewModel.LoadState.LOADING);
                    DataRepository repository = RepositoryProvider.create(model.context);
                    // Used as the owner id when no signed-in user is available
                    String fallbackId = "meeting" + ToastUtil.getDeviceId(model.context);
                    model.addDisposable(repository.uploadPhoto(repository.getUser() != null && repository.getUser().getId() != null
                            ? repository.getUser().getId() : fallbackId, file)
                            .subscribeWith(new PhotoUploadObserver(model, model.context)));
                }
            }
        };

        viewModel = ViewModelProviders.of(this).get(PhotoViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);

        viewModel.state.observe(this, state -> onLoadingStateChanged(state));

        // photoCount can change while either tab is shown, but the description uses the count only
        // on tab 1. setTab writes the same formatted text when that tab opens.
        viewModel.photoCount.addOnPropertyChangedCallback(photoCountCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (tab == 1) {
                    binding.descText.setText(String.format(getString(R.string.save_box_add_desc), viewModel.photoCount.get()));
                }
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Replaces the linear manager just set, giving three columns with 8dp spacing from the
        // decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new GridSpacingItemDecoration(ToastUtil.dpToPx(this, 8));
        binding.recyclerView.addItemDecoration(itemDecoration);

        adapter = new PhotoAdapter(this, new ArrayList<ModelPhoto>());
        adapter.listener = new PhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onItemClick(int position, ModelPhoto photo) {
                // A tap opens the viewer only if the tapped photo has a URL and the view model
                // holds photos. Empty slots are ignored.
                if (photo.getImg_url() != null && !photo.getImg_url().isEmpty() && viewModel.photos.size() != 0) {
                    Intent intent = new Intent(MyPhotoActivity.this, MyPhotoViewerActivity.class);

                    List<ModelPhoto> photos = new ArrayList<>();
                    int first = 0;
                    // Builds the viewer's list from URL-bearing photos only, and maps the tapped
                    // position into that list. For example, with photos [A, B without URL, C],
                    // tapping position 2 gives the list [A, C] and first = 1.
                    for (int i = 0; i < viewModel.photos.size(); i++) {
                        ModelPhoto temp = viewModel.photos.get(i);
                        if (temp.getImg_url() != null && !temp.getImg_url().isEmpty()) {
                            if (i == position) {
                                first = photos.size();
                            }
                            photos.add(temp);
                        }
                    }

                    intent.putExtra("INTENT_IMAGES", (ArrayList<ModelPhoto>)photos);
                    if (tab == 0) {
                        intent.putExtra("INTENT_TYPE", 0);
                    } else {
                        intent.putExtra("INTENT_TYPE", 1);
                    }
                    intent.putExtra("ARG_FIRST", first);
                    // Request code 2001 makes onActivityResult reload the current tab when the
                    // viewer closes.
                    startActivityForResult(intent, 2001);
                }
            }

            @Override
            public void onRemove(ModelPhoto photo) {
                new CustomAlertDialog.Builder(MyPhotoActivity.this)
                        .setTitle(R.string.alarm)
                        .setMessage(getString(R.string.alert_msg_remove))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The boolean tells deletePhoto whether the photo is on the
                                // storage-box tab. It is read when the user confirms, not when the
                                // dialog opens.
                                if (tab == 1) {
                                    viewModel.deletePhoto(photo, true);
                                } else {
                                    viewModel.deletePhoto(photo, false);
                                }

                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        };
        // Select mode is set before the adapter is attached, so the first bind already uses the
        // right mode.
        if (type == 1) {
            adapter.setSelectMode(true);
        } else {
            adapter.setSelectMode(false);
        }

        binding.recyclerView.setAdapter(adapter);

        binding.backButton.setOnClickListener(view -> onBackClick(view));
        binding.heartTab.setOnClickListener(view -> onHeartTabClick(view));
        binding.boxTab.setOnClickListener(view -> onBoxTabClick(view));

        binding.addPhotoButton.setOnClickListener(view -> onAddPhotoClick(view));
        binding.collectButton.setOnClickListener(view -> onCollectClick(view));
        binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));

        if (type == 1) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else {
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
        }

        // This must run after the adapter is created, because setTab calls adapter.setHideInfo and
        // starts the first photo load.
        setTab(tab);
    }

    private void onLoadingStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onAddPhotoClick(View view) {
        // Once the view model holds 30 or more photos, the add flow stops at an alert and no
        // picker is offered.
        if (viewModel.photos.size() >= 30) {
            new CustomAlertDialog.Builder(this)
                    .setTitle(R.string.alarm)
                    .setMessage(getString(R.string.alert_msg_limit_photo))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        } else {
            GalleryCameraDialog dialog = GalleryCameraDialog.newInstance(this, new GalleryCameraDialog.ChooseListener() {
                @Override
                public void onCameraClick() {
                    requestCameraPermission();
                }

                @Override
                public void onGalleryClick() {
                    requestStoragePermission();
                }
            });
            dialog.show();
        }
    }

    final void requestCameraPermission() {
        // The camera path needs both camera and storage permissions and uses request code 1000.
        // Once they are granted, source 1 opens the camera.
        if (hasPermissions(cameraAndStoragePermissions)) {
            launchPicker(1);
        } else {
            ActivityCompat.requestPermissions(this, cameraAndStoragePermissions, 1000);
        }
    }

    private void onCollectClick(View view) {
        // On tab 0 this collects hearts at once, with no confirmation. On tab 1 it asks first,
        // showing the storage price from the user's system_point settings, and then buys a box.
        if (tab == 0) {
            PhotoViewModel model = viewModel;
            model.state.setValue(BaseViewModel.LoadState.LOADING);
            DataRepository repository = RepositoryProvider.create(model.context);
            // Requires a signed-in user, because the user id is read with no null check.
            model.addDisposable(repository.collectHeart(repository.getUser().getId())
                    .subscribeWith(new TotalHeartObserver(model, model.context)));
        } else {
            new CustomAlertDialog.Builder(this)
                    .setTitle(R.string.alarm)
                    .setMessage(String.format(getString(R.string.alert_msg_add_box), RepositoryProvider.create(this).getUser().getSystem_point().getIncrease_store()))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PhotoViewModel model = viewModel;
                            model.state.setValue(BaseViewModel.LoadState.LOADING);
                            DataRepository repository = RepositoryProvider.create(model.context);
                            model.addDisposable(repository.addStorageBox(repository.getUser().getId())
                                    .subscribeWith(new StorageBuyObserver(model, model.context, repository)));
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }

    private void onConfirmClick(View view) {
        ModelPhoto photo = null;
        List<ModelPhoto> photos = adapter.photos;
        // Only the first selected photo is returned. With no selection, leaving goes through
        // onBackPressed, so the initialPhoto check still runs.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).is_select() == true) {
                photo = photos.get(i);
                break;
            }
        }

        if (photo == null) {
            onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("INTENT_IMAGES", photo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void onHeartTabClick(View view) {
        setTab(0);
    }

    private void onBoxTabClick(View view) {
        setTab(1);
    }

    private void setTab(int tab) {
        this.tab = tab;
        // Each switch reloads photos for that tab. The boolean passed to loadPhotos and
        // setHideInfo matches the tab, true for the storage box.
        if (tab == 0) {
            binding.addPhotoButton.setVisibility(View.VISIBLE);

            binding.descText.setText(R.string.heart_collect_desc);
            binding.collectButton.setText(R.string.heart_collect_once);

            binding.heartTab.setSelected(true);
            binding.boxTab.setSelected(false);

            viewModel.loadPhotos(false);

            adapter.setHideInfo(false);
        } else {
            binding.addPhotoButton.setVisibility(View.GONE);

            DataRepository repository = RepositoryProvider.create(this);

            binding.descText.setText(String.format(getString(R.string.save_box_add_desc), viewModel.photoCount.get()));
            // The button label shows the same increase_store value that onCollectClick puts in its
            // confirmation dialog.
            binding.collectButton.setText(String.format(getString(R.string.save_box_add), repository.getUser().getSystem_point().getIncrease_store()));

            binding.heartTab.setSelected(false);
            binding.boxTab.setSelected(true);

            viewModel.loadPhotos(true);

            adapter.setHideInfo(true);
        }
    }

    private void launchPicker(int source) {
        // Guards against calls made before initViews has created the picker.
        if (imagePicker == null) {
            return;
        }

        // Source 1 opens the camera, and any other value opens the gallery.
        if (source == 1) {
            imagePicker.openCamera();
        } else {
            imagePicker.openGallery();
        }
    }

    final void requestStoragePermission() {
        // The gallery path only needs storage permissions and uses request code 1001 with picker
        // source 2.
        if (hasPermissions(storagePermissions)) {
            launchPicker(2);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 1001);
        }
    }

    private void handlePermissionResult(int requestCode) {
        // Any code other than 1000 or 1001 leaves this array empty before it is passed to
        // isPermanentlyDenied.
        String[] permissions = {};
        if (requestCode == 1000) {
            permissions = cameraAndStoragePermissions;
        } else {
            if (requestCode == 1001) {
                permissions = storagePermissions;
            }
        }
        // If the permissions are marked permanently denied, the user is sent to the settings
        // prompt. Otherwise the matching request method runs again, and it opens the picker once
        // the permissions are held or asks for them again.
        if (isPermanentlyDenied(permissions)) {
            showPermissionSettings(requestCode);
        } else if (requestCode == 1000) {
            requestCameraPermission();
        } else if (requestCode == 1001) {
            requestStoragePermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results and request codes 1 and 2 go to MediaManager, which delivers the image
        // through the callback set in initViews.
        if (requestCode == MediaManager.cropRequestCode || requestCode == 2 || requestCode == 1) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1000 || requestCode == 1001) {
            handlePermissionResult(requestCode);
        } else if (requestCode == 2001) {
            // Returning from the viewer reloads the current tab, so deletions or changes made
            // there show up.
            setTab(tab);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000 || requestCode == 1001) {
            handlePermissionResult(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is reported only when a caller passed an initial photo and no photo in the
        // current list has its URL any longer. TextUtils.equals treats two null URLs as equal.
        if (initialPhoto != null) {
            List<ModelPhoto> photos = viewModel.photos;
            boolean isUpdated = false;
            for (int i = 0; i < photos.size(); i++) {
                if (TextUtils.equals(photos.get(i).getImg_url(), initialPhoto.getImg_url())) {
                    isUpdated = true;
                    break;
                }
            }
            if (!isUpdated) {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        PhotoViewModel model = viewModel;
        DataRepository repository = RepositoryProvider.create(model.context);
        // Reloads the heart count from the stored user on every resume, so it stays current after
        // other screens change it. This needs a signed-in user.
        model.heart.set(Integer.valueOf(repository.getUser().getHeart()));
    }

    @Override
    public void onDestroy() {
        // The callback is detached before super.onDestroy, because the view model can outlive this
        // activity and would otherwise keep a reference to its binding.
        viewModel.photoCount.removeOnPropertyChangedCallback(photoCountCallback);
        super.onDestroy();
    }
}
