/*
 * Abstract binding base for a main screen that holds its images, talk list, two spinners, refresh
 * layout and texts, along with a MainViewModel. The count of 4 passed to the superclass reserves
 * four observable slots. The subclass fills them with the view model's grid mode, view selection,
 * sort selection and talk list, and implements setViewModel to store the model and schedule a
 * rebind.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.util.FocusedTextView;

public abstract class MainBinding2 extends ViewDataBinding {

    public final ImageView bannerImage;
    public final ImageView sulImage;
    public final RecyclerView talkList;
    public final Spinner sortSpinner;
    public final Spinner viewSpinner;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView leftText;
    public final FocusedTextView guideText;
    public final TextView writeText;
    protected MainViewModel viewModel;

    protected MainBinding2(DataBindingComponent bindingComponent, View root, ImageView bannerImage, ImageView sulImage, RecyclerView talkList, Spinner sortSpinner, Spinner viewSpinner, SwipeRefreshLayout refreshLayout, TextView leftText, FocusedTextView guideText, TextView writeText) {
        super(bindingComponent, root, 4);
        this.bannerImage = bannerImage;
        this.sulImage = sulImage;
        this.talkList = talkList;
        this.sortSpinner = sortSpinner;
        this.viewSpinner = viewSpinner;
        this.refreshLayout = refreshLayout;
        this.leftText = leftText;
        this.guideText = guideText;
        this.writeText = writeText;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
