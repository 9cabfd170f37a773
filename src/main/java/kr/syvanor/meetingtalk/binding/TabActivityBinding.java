/*
 * Keeps public final references to a screen's back image, top bar, title, TabLayout and ViewPager.
 * A subclass finds them once and passes them to the constructor, so callers can wire tabs to pages
 * directly.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract  class TabActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The 0 means no observable fields are tracked for this layout.
   */
  protected TabActivityBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView ivBack, RelativeLayout rlTopBar, TabLayout tabBar,
      TextView tvTitle, ViewPager vpContent) {
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.rlTopBar = rlTopBar;
    this.tabBar = tabBar;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }
}
