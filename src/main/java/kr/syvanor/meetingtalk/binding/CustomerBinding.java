/*
 * Declares the view references of a customer screen: a content container, a bottom bar, a message
 * list, an empty-state text and a web view. It also holds the CustomerViewModel that a subclass
 * binds through setViewModel. The 1 passed to the parent reserves one observed-field slot for a
 * subclass to register.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.other.CustomerViewModel;

public abstract class CustomerBinding extends ViewDataBinding {
  public final RelativeLayout contentLayout;

  public final LinearLayout bottomLayout;

  public final RecyclerView messageList;

  public final TextView emptyText;

  public final WebView webView;

  protected CustomerViewModel viewModel;

  protected CustomerBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout contentLayout, LinearLayout bottomLayout, RecyclerView messageList,
      TextView emptyText, WebView webView) {
    super(_bindingComponent, _root, 1);
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.messageList = messageList;
    this.emptyText = emptyText;
    this.webView = webView;
  }

  public abstract void setViewModel(CustomerViewModel viewModel);
}
