/*
 * Abstract holder for a screen with a back button, two top bars, a user RecyclerView, an
 * empty-state label, a photo counter, a title and a coin label, plus a FreesulViewModel to bind. A
 * concrete subclass finds these views and passes them to this constructor. It also implements
 * setViewModel, which stores the model and schedules a rebind that fills the coin label and
 * toggles the list against the empty label.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel;

public abstract class FreesulBinding2 extends ViewDataBinding {

  public final ImageView ivBack;

  public final RelativeLayout photoTopMenu;

  public final RelativeLayout rlTopBar;

  public final RecyclerView recyclerView;

  public final TextView tvEmpty;

  public final TextView tvPhotoCounter;

  public final TextView tvTitle;

  public final TextView tvCoin;

  /**
   * Written by the subclass's setViewModel and read at the start of each executeBindings pass; a
   * null model is bound as no coins and no users.
   */
  protected FreesulViewModel mViewModel;

  protected FreesulBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root,
        ImageView ivBack, RelativeLayout photoTopMenu, RelativeLayout rlTopBar, RecyclerView recyclerView,
        TextView tvEmpty, TextView tvPhotoCounter, TextView tvTitle, TextView tvCoin) {
    // two observed fields: coin count and user list
    super(_bindingComponent, _root, 2);
    this.ivBack = ivBack;
    this.photoTopMenu = photoTopMenu;
    this.rlTopBar = rlTopBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvPhotoCounter = tvPhotoCounter;
    this.tvTitle = tvTitle;
    this.tvCoin = tvCoin;
  }

  public abstract void setViewModel(FreesulViewModel viewModel);
}
