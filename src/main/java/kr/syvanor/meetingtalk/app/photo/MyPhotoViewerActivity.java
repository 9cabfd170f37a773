/*
 * Shows photos passed in the intent in a swipeable pager and lets the owner delete a photo or
 * collect hearts from it, reporting back whether anything was removed. initViews reads the extras,
 * binds the view model and registers a list-change callback on viewModel.photos before filling it,
 * so the insert notification is what builds the pager through showPhotos. Removals rebuild the
 * pager, set photoChanged and close the screen once the list is empty. The pager's current index
 * is shared state: updatePageInfo, the delete handler and the heart handler all index
 * viewModel.photos with it.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ObservableList;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.binding.MyPhotoViewerBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class MyPhotoViewerActivity extends BaseDataBindingActivity<MyPhotoViewerBinding> {

    PhotoViewModel viewModel;

    /**
     * 0 shows the owner menu, owner info and the "my photo" title; any other value hides the menu
     * and uses the saved-photo title.
     */
    private int viewMode = 0;
    /**
     * Page to open on; showPhotos sets it to -1 after using it once.
     */
    int startPosition = 0;
    /**
     * Set by any removal from the photo list; closing reports RESULT_OK only when it is true,
     * otherwise no result is set.
     */
    boolean photoChanged = false;

    private void onCloseClicked(View view) {
        if(photoChanged) setResult(RESULT_OK);
        finish();
    }

    /**
     * Any state other than LOADING hides the progress indicator.
     */
    private void onLoadStateChanged(BaseViewModel.LoadState state) {
        if(state == BaseViewModel.LoadState.LOADING) showProgress();
        else {
            hideProgress();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_photo_viewer;
    }

    @Override
    public final void initViews() {
        viewMode = getIntent().getIntExtra("INTENT_TYPE", 0);
        startPosition = getIntent().getIntExtra("ARG_FIRST", 0);

        final ArrayList<ModelPhoto> photos = (ArrayList<ModelPhoto>) getIntent().getSerializableExtra("INTENT_IMAGES");

        viewModel = ViewModelProviders.of(this).get(PhotoViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);

        // Registered before the addAll below, so the initial insertion already reaches
        // onItemRangeInserted and builds the pager.
        viewModel.photos.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<ModelPhoto>>() {
            @Override
            public void onChanged(ObservableList<ModelPhoto> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<ModelPhoto> sender, int positionStart, int itemCount) {
                // A changed item, such as an updated heart count, needs only the labels of the
                // current page refreshed, not a new adapter.
                updatePageInfo(binding.vpImage.getCurrentItem());
            }

            @Override
            public void onItemRangeInserted(ObservableList<ModelPhoto> sender, int positionStart, int itemCount) {
                showPhotos(viewModel.photos);
            }

            @Override
            public void onItemRangeMoved(ObservableList<ModelPhoto> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<ModelPhoto> sender, int positionStart, int itemCount) {
                showPhotos(viewModel.photos);

                // Marked even when photos remain, so a later close still returns RESULT_OK.
                photoChanged = true;
                if(viewModel.photos.isEmpty()) {
                    // Nothing is left to show, so the viewer closes and reports the change.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        viewModel.state.observe(this, this::onLoadStateChanged);
        binding.btnCollectHeart.setOnClickListener(this::onHeartClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        // Filling the observed list here is what triggers the first showPhotos call.
        viewModel.photos.addAll(photos);

        if(viewMode == 0) {
            binding.layoutOwnerMenu.setVisibility(View.VISIBLE);
            binding.layoutOwnerInfo.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.my_photo);
        } else {
            binding.layoutOwnerMenu.setVisibility(View.GONE);
            binding.layoutOwnerInfo.setVisibility(View.INVISIBLE);
            binding.tvTitle.setText(R.string.saved_photo_viewer);
        }

        DataRepository repository = RepositoryProvider.create(this);
        // Shows the logged-in user's total hearts, not the heart count of the current photo.
        binding.textPhotoCounter.setText(ToastUtil.formatNumber(String.format("%d", repository.getUser().getHeart())));
    }

    private void showPhotos(List<ModelPhoto> items) {
        // A null or empty list leaves the pager untouched; the removal callback handles the empty
        // case by finishing.
        if(items == null || items.size() == 0) return;

        ViewPager viewPager = findViewById(R.id.vp_image);
        // A fresh adapter over the live viewModel.photos list is built on each call, so the pager
        // reflects inserts and removals.
        PhotoViewerAdapter viewerAdapter = new PhotoViewerAdapter(MyPhotoViewerActivity.this, items);
        viewPager.setAdapter(viewerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                updatePageInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        viewerAdapter.listener = new PhotoViewerAdapter.OnImageTapListener() {
            @Override
            public void onImageTap() {
            }
        };


        binding.photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap hides the overlay; returning false leaves the event to the view's own
                // handling.
                binding.layoutOverlay.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });


        // The start position is applied only on the first setup
        if(startPosition >= 0) {
            binding.vpImage.setCurrentItem(startPosition);
            startPosition = -1;
        }

        // Labels are refreshed for whatever page the pager now shows, whether or not the start
        // position was applied.
        updatePageInfo(viewPager.getCurrentItem());
    }

    /**
     * index is a pager position and must be within viewModel.photos; for index 0 of 5 photos both
     * labels read "1/5" and the heart label shows that photo's img_heart.
     */
    final void updatePageInfo(int index) {
        binding.tvPageNumber.setText(String.format("%d/%d", index + 1, viewModel.photos.size()));
        binding.tvPageIndicator.setText(String.format("%d/%d", index + 1, viewModel.photos.size()));
        binding.tvPhotoHeart.setText(ToastUtil.formatNumber(String.format("%d", viewModel.photos.get(index).getImg_heart())));
    }

    private void onDeleteClicked(View view) {
        // Deletion needs a confirmation; only "yes" acts, on the photo under the pager at that
        // moment.
        new CustomAlertDialog.Builder(this)
                .setTitle(R.string.alarm)
                .setMessage(getString(R.string.alert_msg_remove))
                .setPositiveButton(R.string.yes, (dialog, which) -> {

                    int index = binding.vpImage.getCurrentItem();
                    ModelPhoto photo = viewModel.photos.get(index);
                    viewModel.deletePhoto(photo, false);
                }).setNegativeButton(R.string.no, (dialog, which) -> {})
                .show();
    }

    private void onHeartClicked(View view) {
        int index = binding.vpImage.getCurrentItem();
        final ModelPhoto photo = viewModel.photos.get(index);

        // Photos with fewer than 500 hearts cannot be collected: 499 shows the limit alert and
        // returns, 500 opens the collect dialog.
        if (photo.getImg_heart() < 500) {
            new CustomAlertDialog.Builder(this)
                    .setTitle(R.string.alarm)
                    .setMessage(getString(R.string.alert_msg_heart_collect_limit))
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                    }).show();

            return;
        }

        // The dialog hands back the chosen heart amount; LOADING is set first so the progress
        // indicator shows, and the request's subscription is added to the view model's disposables
        // with an observer given the photo ind and amount.
        CollectHeartDialog.newInstance(this, photo.getImg_heart(), heart -> {
            PhotoViewModel model = viewModel;
            int ind = photo.getInd();
            model.state.setValue(BaseViewModel.LoadState.LOADING);
            DataRepository repository = RepositoryProvider.create(model.context);
            model.addDisposable(repository.collectHeart(repository.getUser().getId(), ind, heart)
                    .subscribeWith(new CollectHeartObserver(model, model.context, ind, heart)));
        }).show();
    }
}
