/*
 * Gives the free-drink screen typed, public final references to its top bar, back image, list and
 * text views. It also holds an optional view model. The constructor stores the views once, and a
 * subclass supplies setViewModel and decides how the model's data reaches the views.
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

import kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel;

public abstract  class FreesulActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinner;

  /**
   * Null until setViewModel is called. The subclass reads it at the start of each binding pass.
   */
  @Nullable
  protected FreesulViewModel viewModel;

  protected FreesulActivityBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView ivBack, RelativeLayout rlTopBar, RecyclerView recyclerView,
      TextView tvHistory, TextView tvTime, TextView tvTitle, TextView tvWinner) {
    // The 1 reserves one observable-field slot. The subclass uses it to watch the view model's
    // kinds list.
    super(_bindingComponent, _root, 1);
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
    this.recyclerView = recyclerView;
    this.tvHistory = tvHistory;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWinner = tvWinner;
  }

  public abstract void setViewModel(@Nullable FreesulViewModel viewModel);
}
