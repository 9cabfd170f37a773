/*
 * Gives typed access to the own-photo viewer's views and holds a PhotoViewModel as its binding
 * variable. It pairs a zoomable single-image view with a ViewPager, owner menu and info layouts,
 * an overlay, and several counter and heart texts. The views are fixed in the constructor, the
 * view model arrives through the abstract setViewModel, and one observable-field slot is reserved
 * for the layout's expressions.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.app.photo.PhotoViewModel;
import kr.syvanor.meetingtalk.util.TouchImageView;

/**
 * Views of the own photo viewer (activity_my_photo_viewer), bound to a PhotoViewModel.
 */
public abstract class MyPhotoViewerBinding extends ViewDataBinding {

    public final ImageView btnClose;
    /**
     * TouchImageView is the app's own class. It is a separate field from vpImage, so content
     * placed in one does not appear in the other.
     */
    public final TouchImageView photoView;
    public final LinearLayout layoutOwnerMenu;
    public final RelativeLayout layoutOwnerInfo;
    public final RelativeLayout layoutOverlay;
    public final RelativeLayout rlTopBar;
    public final TextView btnCollectHeart;
    /**
     * tvPageIndicator, tvPageNumber and textPhotoCounter are three distinct TextViews, so updating
     * one leaves the others showing their old text.
     */
    public final TextView tvPageIndicator;
    public final TextView tvPageNumber;
    public final TextView tvPhotoHeart;
    public final TextView btnDelete;
    public final TextView tvTitle;
    public final TextView textPhotoCounter;
    /**
     * This is the support-library ViewPager (android.support.v4), so it takes that library's
     * PagerAdapter.
     */
    public final ViewPager vpImage;

    /**
     * This stays null until setViewModel runs.
     */
    protected PhotoViewModel viewModel;

    /**
     * There are fourteen view parameters, including a run of eight TextViews, so swapped arguments
     * compile but bind the wrong texts.
     */
    protected MyPhotoViewerBinding(DataBindingComponent bindingComponent, View root, ImageView btnClose, TouchImageView photoView, LinearLayout layoutOwnerMenu, RelativeLayout layoutOwnerInfo, RelativeLayout layoutOverlay, RelativeLayout rlTopBar, TextView btnCollectHeart, TextView tvPageIndicator, TextView tvPageNumber, TextView tvPhotoHeart, TextView btnDelete, TextView tvTitle, TextView textPhotoCounter, ViewPager vpImage) {
        // One slot is reserved, so the layout observes a single value from the view model.
        super(bindingComponent, root, 1);
        this.btnClose = btnClose;
        this.photoView = photoView;
        this.layoutOwnerMenu = layoutOwnerMenu;
        this.layoutOwnerInfo = layoutOwnerInfo;
        this.layoutOverlay = layoutOverlay;
        this.rlTopBar = rlTopBar;
        this.btnCollectHeart = btnCollectHeart;
        this.tvPageIndicator = tvPageIndicator;
        this.tvPageNumber = tvPageNumber;
        this.tvPhotoHeart = tvPhotoHeart;
        this.btnDelete = btnDelete;
        this.tvTitle = tvTitle;
        this.textPhotoCounter = textPhotoCounter;
        this.vpImage = vpImage;
    }

    /**
     * A concrete subclass implements this method. Call it before relying on any view fed by the
     * view model.
     */
    public abstract void setViewModel(PhotoViewModel viewModel);
}
