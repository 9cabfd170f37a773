/*
 * Declares the views of a text input dialog: an input field, its container, a background layout, a
 * coin text and a description text. It also holds the SendNotiDialog instance that clicks are sent
 * to. The 0 passed to the parent means no observable fields are watched. The subclass stores the
 * dialog in mViewModel through setViewModel.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.main.SendNotiDialog;

public abstract class InputDialogBinding extends ViewDataBinding {
  public final EditText contentInput;

  public final LinearLayout contentLayout;

  public final RelativeLayout backgroundLayout;

  public final TextView coinText;

  public final TextView descriptionText;

  protected SendNotiDialog mViewModel;

  protected InputDialogBinding(DataBindingComponent _bindingComponent, View _root,
      EditText contentInput, LinearLayout contentLayout, RelativeLayout backgroundLayout,
      TextView coinText, TextView descriptionText) {
    super(_bindingComponent, _root, 0);
    this.contentInput = contentInput;
    this.contentLayout = contentLayout;
    this.backgroundLayout = backgroundLayout;
    this.coinText = coinText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(SendNotiDialog viewModel);
}
