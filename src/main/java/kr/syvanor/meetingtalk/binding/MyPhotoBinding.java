/*
 * Gives typed access to the own-photo album screen's views and holds a PhotoViewModel as its
 * binding variable. The views are fixed in the constructor, and the view model arrives later
 * through the abstract setViewModel. The base class reserves two observable-field slots, so two
 * observed values in the layout's expressions can drive these views once the view model is set.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kr.syvanor.meetingtalk.app.photo.PhotoViewModel;

/**
 * Views of the own photo album (activity_my_photo), bound to a PhotoViewModel.
 */
public abstract class MyPhotoBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final LinearLayout actionLayout;
    /**
     * heartTab and boxTab are LinearLayouts, so each tab's click belongs on its whole container.
     */
    public final LinearLayout heartTab;
    public final LinearLayout boxTab;
    public final LinearLayout tabLayout;
    public final RelativeLayout rlTopBar;
    /**
     * This is the support-library RecyclerView, so its adapter must come from android.support.v7.
     */
    public final RecyclerView recyclerView;
    public final TextView addPhotoButton;
    public final TextView confirmButton;
    public final TextView descText;
    public final TextView textCount;
    public final TextView collectButton;
    public final TextView tvTitle;

    /**
     * This stays null until setViewModel runs.
     */
    protected PhotoViewModel viewModel;

    protected MyPhotoBinding(DataBindingComponent bindingComponent, View root, ImageView backButton, LinearLayout actionLayout, LinearLayout heartTab, LinearLayout boxTab, LinearLayout tabLayout, RelativeLayout rlTopBar, RecyclerView recyclerView, TextView addPhotoButton, TextView confirmButton, TextView descText, TextView textCount, TextView collectButton, TextView tvTitle) {
        // The count of two must match the number of observable values the layout watches. A
        // mismatch leaves listener slots either missing or unused.
        super(bindingComponent, root, 2);
        this.backButton = backButton;
        this.actionLayout = actionLayout;
        this.heartTab = heartTab;
        this.boxTab = boxTab;
        this.tabLayout = tabLayout;
        this.rlTopBar = rlTopBar;
        this.recyclerView = recyclerView;
        this.addPhotoButton = addPhotoButton;
        this.confirmButton = confirmButton;
        this.descText = descText;
        this.textCount = textCount;
        this.collectButton = collectButton;
        this.tvTitle = tvTitle;
    }

    /**
     * A concrete subclass implements this method, and it is the only setter for the viewModel
     * field.
     */
    public abstract void setViewModel(PhotoViewModel viewModel);
}
