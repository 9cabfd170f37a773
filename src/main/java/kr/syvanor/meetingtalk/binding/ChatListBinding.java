/*
 * Exposes the message list and empty-state text of a chat list layout, and holds the ChatViewModel
 * the subclass binds against. The 1 passed to the parent reserves one observed field, which the
 * subclass uses for the blocked-user list.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.chat.ChatViewModel;

public abstract class ChatListBinding extends ViewDataBinding {
  public final RecyclerView messageList;

  public final TextView emptyText;

  protected ChatViewModel mViewModel;

  protected ChatListBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView messageList, TextView emptyText) {
    super(_bindingComponent, _root, 1);
    this.messageList = messageList;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(ChatViewModel viewModel);
}
