/*
 * Declares the room list, swipe-refresh container, empty text and guide text of the main screen,
 * along with the MainViewModel that drives them. The 2 given to the parent reserves two
 * observed-field slots. The subclass uses them for the edit-mode flag and the room list.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.main.MainViewModel;

public abstract class MainBinding extends ViewDataBinding {
  public final RecyclerView roomList;

  public final SwipeRefreshLayout swipeLayout;

  public final TextView emptyText;

  public final TextView guideText;

  protected MainViewModel mViewModel;

  protected MainBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView roomList, SwipeRefreshLayout swipeLayout, TextView emptyText,
      TextView guideText) {
    super(_bindingComponent, _root, 2);
    this.roomList = roomList;
    this.swipeLayout = swipeLayout;
    this.emptyText = emptyText;
    this.guideText = guideText;
  }

  public abstract void setViewModel(MainViewModel viewModel);
}
