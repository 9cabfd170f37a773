/*
 * Holds typed references to the views of a chat input layout: an add button, a close button, a
 * text field and two containers. The subclass fills these fields from the inflated view tree, and
 * callers reach the widgets through them.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class ChatInputBinding extends ViewDataBinding {
  public final Button addButton;

  public final Button closeButton;

  public final EditText contentInput;

  public final LinearLayout contentLayout;

  public final RelativeLayout rootLayout;

  protected ChatInputBinding(DataBindingComponent _bindingComponent, View _root, Button addButton,
      Button closeButton, EditText contentInput, LinearLayout contentLayout,
      RelativeLayout rootLayout) {
    // The trailing 0 tells the parent that this layout observes no fields, so no change listeners
    // are kept.
    super(_bindingComponent, _root, 0);
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.contentInput = contentInput;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }
}
