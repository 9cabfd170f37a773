/*
 * Holds typed references to the views of the ask screen in public final fields. A subclass finds
 * each view once and passes it to the constructor, so callers reach the button, the edit text, the
 * spinner and the other views without searching the layout. Nothing here is bound to data.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract  class AskActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAsk;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final Spinner spAsk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this, with views already resolved. The 0 passed upward tells the parent
   * that no observable fields are watched, so no change callbacks are registered.
   */
  protected AskActivityBinding(DataBindingComponent _bindingComponent, View _root,
      Button btnAsk, EditText etContent, ImageView ivBack,
      LinearLayout llContent, RelativeLayout rlTopBar, Spinner spAsk, TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.btnAsk = btnAsk;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.rlTopBar = rlTopBar;
    this.spAsk = spAsk;
    this.tvTitle = tvTitle;
  }
}
