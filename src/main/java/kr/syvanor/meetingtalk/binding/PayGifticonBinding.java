/*
 * Abstract holder for a screen with a back button, top bar, RecyclerView and two title labels,
 * plus the PayViewModel to bind. The subclass finds the views, passes them to this constructor,
 * and implements setViewModel to store the model and schedule a rebind.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public abstract class PayGifticonBinding extends ViewDataBinding {

  public final ImageView ivBack;

  public final RelativeLayout rlTopBar;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  public final TextView tvTitle1;

  protected PayViewModel mViewModel;

  protected PayGifticonBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        ImageView ivBack, RelativeLayout rlTopBar, RecyclerView recyclerView, TextView tvTitle,
        TextView tvTitle1) {
    // One observable slot, used by the subclass for the model's gifticonCategories list.
    super(_bindingComponent, _root, 1);
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  public abstract void setViewModel(PayViewModel viewModel);
}
