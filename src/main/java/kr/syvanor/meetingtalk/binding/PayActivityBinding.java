/*
 * Keeps public final references to the payment screen's back image, top bars, list and text views,
 * plus an optional view model. A subclass resolves the views, passes them in and decides what
 * setViewModel does with the model.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public abstract  class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout photoTopmenu;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCoin;

  /**
   * Null until setViewModel is called. The class itself never reads it.
   */
  @Nullable
  protected PayViewModel viewModel;

  protected PayActivityBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView ivBack, RelativeLayout photoTopmenu, RelativeLayout rlTopBar,
      RecyclerView rvContent, TextView tvTitle, TextView tvTotalCoin) {
    // The 0 means no observable fields are tracked, even though a view model can be held.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.photoTopmenu = photoTopmenu;
    this.rlTopBar = rlTopBar;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.tvTotalCoin = tvTotalCoin;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);
}
