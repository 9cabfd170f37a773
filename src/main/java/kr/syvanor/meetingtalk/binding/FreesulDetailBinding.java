/*
 * Abstract holder for a list screen's back button, top bar, user RecyclerView, empty-state label
 * and title, plus the FreesulViewModel to bind. A subclass finds the views, hands them to this
 * constructor, and implements setViewModel to store the model and schedule a rebind.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel;

public abstract class FreesulDetailBinding extends ViewDataBinding {

  public final ImageView ivBack;

  public final RelativeLayout rlTopBar;

  public final RecyclerView recyclerView;

  public final TextView tvEmpty;

  public final TextView tvTitle;

  protected FreesulViewModel mViewModel;

  protected FreesulDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        ImageView ivBack, RelativeLayout rlTopBar, RecyclerView recyclerView, TextView tvEmpty,
        TextView tvTitle) {
    // One observable slot: the subclass registers the model's user list in slot 0 so that list
    // changes trigger a rebind.
    super(_bindingComponent, _root, 1);
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(FreesulViewModel viewModel);
}
