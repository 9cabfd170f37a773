/*
 * Shows another user's photos in a pager with screenshots blocked, and offers saving a photo,
 * following, blocking and reporting that user. In viewMode 1 the photos come from the user object
 * in the intent and are put into viewModel.storeList; other modes request the user detail from the
 * repository instead. showPhotos observes storeList, builds the pager and writes the list back
 * into the user. updatePageInfo reads the current pager index against storeList and runs after
 * page changes, after each list arrives and whenever a load finishes. Each toolbar menu action
 * closes the menu.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.chat.ChatReportActivity;
import kr.syvanor.meetingtalk.binding.OtherPhotoViewerBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class OtherPhotoViewerActivity extends BaseDataBindingActivity<OtherPhotoViewerBinding> {

    /**
     * Taken from the intent; its id is the target of the follow, block, detail and report actions.
     */
    private ModelUser user;

    private PhotoViewModel viewModel;

    private void onCloseButtonClicked(View view) {
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Saves the photo on the current page; photos still being checked are refused with a toast
     * before any request, otherwise the request carries the own user id, img_ind and img_url, and
     * the observer also gets the page position.
     */
    private void onSaveClicked(View view) {
        int pos = binding.vpImage.getCurrentItem();
        PhotoViewModel model = viewModel;
        ModelPhoto photo = model.storeList.getValue().get(pos);
        if (photo.isChecking()) {
            ToastUtil.showToast(model.context, R.string.toast_msg_cannot_save_checking_photo);
            return;
        }
        model.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(model.context);
        String myId = repository.getUser().getId();
        model.addDisposable(repository.savePhoto(myId, photo.getImg_ind(), photo.getImg_url())
                .subscribeWith(new SavePhotoObserver(model, model.context, repository, myId, photo, pos)));
    }

    private void onToggleToolbarClicked(View view) {
        // Toggles the menu: visible hides it, GONE or INVISIBLE shows it.
        setToolbarVisible(binding.layoutMenu.getVisibility() != View.VISIBLE);
    }

    private void onDismissToolbarClicked(View view) {
        setToolbarVisible(false);
    }

    private void onFollowClicked(View view) {
        PhotoViewModel model = viewModel;
        String id = user.getId();
        model.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(model.context);
        model.addDisposable(repository.followUser(repository.getUser().getId(), id)
                .subscribeWith(new FriendToggleObserver(model, model.context)));
        // The menu closes right away without waiting for the follow request to finish.
        setToolbarVisible(false);
    }

    private void onBlockClicked(View view) {
        // Blocking asks for confirmation first, while an already blocked user is unblocked
        // directly; the menu closes in both cases.
        if(!viewModel.blocked.get()) {
            new CustomAlertDialog.Builder(this)
                    .setTitle(R.string.alarm)
                    .setPersistent()
                    .setMessage(getString(R.string.alert_msg_block_user))
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, (dialog, which) -> viewModel.toggleBlock(user.getId()))
                    .show();
        } else {
            viewModel.toggleBlock(user.getId());
        }
        setToolbarVisible(false);
    }

    private void setToolbarVisible(boolean show) {
        if(show) {
            binding.layoutMenu.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMenu.setVisibility(View.GONE);
        }
    }

    /**
     * When a load ends, labels and the save button are recomputed for the current page, since the
     * request may have changed the list.
     */
    private void onLoadStateChanged(BaseViewModel.LoadState state) {
        if(state == BaseViewModel.LoadState.LOADING) showProgress();
        else {
            hideProgress();
            updatePageInfo();
        }
    }

    private void onReportClicked(View view) {
        Intent intent = new Intent(this, ChatReportActivity.class);
        intent.putExtra("INTENT_USER", user);
        startActivity(intent);
        setToolbarVisible(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_other_photo_viewer;
    }

    private int viewMode = 0;

    @Override
    public final void initViews() {
        user = (ModelUser) getIntent().getSerializableExtra("INTENT_USER");
        viewMode = getIntent().getIntExtra("INTENT_TYPE", 0);

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        viewModel = ViewModelProviders.of(this).get(PhotoViewModel.class);
        viewModel.init(this);
        viewModel.state.observe(this, this::onLoadStateChanged);

        binding.setViewModel(viewModel);


        // Each new storeList value rebuilds the pager.
        viewModel.storeList.observe(this, this::showPhotos);

        binding.btnClose.setOnClickListener(this::onCloseButtonClicked);
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnMore.setOnClickListener(this::onToggleToolbarClicked);
        binding.btnMenuDismiss.setOnClickListener(this::onDismissToolbarClicked);
        binding.textFriend.setOnClickListener(this::onFollowClicked);
        binding.textBlock.setOnClickListener(this::onBlockClicked);
        binding.btnReport.setOnClickListener(this::onReportClicked);

        // Mode 1 shows a back button and no page info; the more menu is hidden when the shown user
        // has the logged-in user's id.
        if(viewMode == 1) {
            binding.btnBack.setVisibility(View.VISIBLE);
            binding.btnClose.setVisibility(View.GONE);
            binding.layoutPageInfo.setVisibility(View.GONE);
            binding.tvPageIndicator.setVisibility(View.GONE);

            DataRepository repository = RepositoryProvider.create(this);

            if (repository.getUser().getId().equals(user.getId())) {
                binding.layoutMore.setVisibility(View.GONE);
                binding.btnMore.setVisibility(View.GONE);
            } else {
                binding.layoutMore.setVisibility(View.VISIBLE);
                binding.btnMore.setVisibility(View.VISIBLE);
            }

            // Copied into a new ArrayList because storeList holds ArrayList values.
            ArrayList<ModelPhoto> photos = new ArrayList<>();
            photos.addAll(user.getImages());
            viewModel.storeList.setValue(photos);
        } else {
            binding.btnBack.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.VISIBLE);
            binding.layoutPageInfo.setVisibility(View.VISIBLE);
            binding.tvPageIndicator.setVisibility(View.VISIBLE);

            PhotoViewModel model = viewModel;
            String id = user.getId();
            // Other modes start from an empty pager and fetch the user detail, showing progress
            // meanwhile.
            model.state.setValue(BaseViewModel.LoadState.LOADING);
            DataRepository repository = RepositoryProvider.create(model.context);
            model.addDisposable(repository.getUserDetail(repository.getUser().getId(), id)
                    .subscribeWith(new UserInfoObserver(model, model.context)));
        }

        binding.layoutMenu.setVisibility(View.GONE);

        DataRepository repository = RepositoryProvider.create(this);
        // The save button shows the heart cost of saving an image, taken from the logged-in user's
        // system heart settings.
        binding.btnSave.setText(String.format(getString(R.string.save_heart), repository.getUser().getSystem_heart().getImage_save()));
        binding.tvUserInfo.setText(user.getUserInfo(this));

        // If storeList is still empty here, updatePageInfo returns without touching the labels.
        updatePageInfo();

    }

    private void showPhotos(ArrayList<ModelPhoto> photos) {
        if(photos != null && photos.size() != 0) {

            ViewPager viewPager = findViewById(R.id.vp_image);
            // Tapping an image closes the toolbar menu.
            PhotoViewerAdapter viewerAdapter = new PhotoViewerAdapter(OtherPhotoViewerActivity.this, photos);

            viewerAdapter.listener = new PhotoViewerAdapter.OnImageTapListener() {
                @Override
                public void onImageTap() {
                    setToolbarVisible(false);
                }
            };

            viewPager.setAdapter(viewerAdapter);

            binding.photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    binding.layoutOverlay.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the page indicator, heart count and save button change on a page
                    // switch; the adapter is kept.
                    updatePageInfo();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        // The received list replaces the user's images, keeping the object passed to the report
        // screen in step with the pager.
        user.setImages(photos);
        if(photos.size() > 0) {
            // The first photo's hearts are shown before the pager's current page is read below.
            viewModel.photoHeart.set(photos.get(0).getImg_heart());
        }

        updatePageInfo();
    }

    /**
     * For the third page of seven photos the indicator reads "3/7"; the save button is hidden for
     * a photo already saved, and nothing changes while the list is null or empty.
     */
    final void updatePageInfo() {
        int currentIndex = binding.vpImage.getCurrentItem();

        List<ModelPhoto> photos = viewModel.storeList.getValue();

        if(photos == null || photos.size() == 0) return;

        binding.tvPageIndicator.setText(String.format("%d/%d", currentIndex + 1, photos.size()));
        viewModel.photoHeart.set(photos.get(currentIndex).getImg_heart());

        if(photos.get(currentIndex).isSaved()) {
            binding.btnSave.setVisibility(View.GONE);
        } else {
            binding.btnSave.setVisibility(View.VISIBLE);
        }
    }

}
