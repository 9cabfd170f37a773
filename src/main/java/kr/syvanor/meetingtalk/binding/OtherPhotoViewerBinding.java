/*
 * Abstract data-binding holder for the screen that shows another user's photos: it keeps a final
 * reference to each view of the layout and the PhotoViewModel the layout reads. Screen code
 * reaches the views through these public fields rather than by id lookups. The abstract
 * setViewModel is where a concrete binding stores the model and pushes its values into the views.
 * Every view field is set once in the constructor and never changes afterwards.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.app.photo.PhotoViewModel;
import kr.syvanor.meetingtalk.util.TouchImageView;

/**
 * Views of another user's photo viewer (activity_other_photo_viewer), bound to a PhotoViewModel.
 */
public abstract class OtherPhotoViewerBinding extends ViewDataBinding {

    public final ImageButton btnClose;
    public final ImageView btnBack;
    public final ImageView btnMore;
    public final TouchImageView photoView;
    public final LinearLayout layoutMore;
    public final LinearLayout layoutMenu;
    public final RelativeLayout btnMenuDismiss;
    public final RelativeLayout layoutOverlay;
    public final LinearLayout layoutPageInfo;
    public final RelativeLayout rlTopBar;
    public final TextView textFriend;
    public final TextView textPhotoHeart;
    public final TextView tvPageIndicator;
    public final TextView btnReport;
    public final TextView btnSave;
    public final TextView tvUserInfo;
    public final TextView textBlock;
    public final ViewPager vpImage;

    /**
     * The model the layout expressions read; it holds whatever the last setViewModel call stored.
     */
    protected PhotoViewModel viewModel;

    protected OtherPhotoViewerBinding(DataBindingComponent bindingComponent, View root, ImageButton btnClose, ImageView btnBack, ImageView btnMore, TouchImageView photoView, LinearLayout layoutMore, LinearLayout layoutMenu, RelativeLayout btnMenuDismiss, RelativeLayout layoutOverlay, LinearLayout layoutPageInfo, RelativeLayout rlTopBar, TextView textFriend, TextView textPhotoHeart, TextView tvPageIndicator, TextView btnReport, TextView btnSave, TextView tvUserInfo, TextView textBlock, ViewPager vpImage) {
        // The 3 tells ViewDataBinding how many observable local fields this binding can track for
        // change notifications.
        super(bindingComponent, root, 3);
        this.btnClose = btnClose;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.photoView = photoView;
        this.layoutMore = layoutMore;
        this.layoutMenu = layoutMenu;
        this.btnMenuDismiss = btnMenuDismiss;
        this.layoutOverlay = layoutOverlay;
        this.layoutPageInfo = layoutPageInfo;
        this.rlTopBar = rlTopBar;
        this.textFriend = textFriend;
        this.textPhotoHeart = textPhotoHeart;
        this.tvPageIndicator = tvPageIndicator;
        this.btnReport = btnReport;
        this.btnSave = btnSave;
        this.tvUserInfo = tvUserInfo;
        this.textBlock = textBlock;
        this.vpImage = vpImage;
    }

    /**
     * Implementations store the model in viewModel, so screens must call this before the views
     * show model data.
     */
    public abstract void setViewModel(PhotoViewModel viewModel);
}
