/*
 * Holds public final references to a row's two images and two text views. A subclass passes them
 * in once, and the 0 given upward means no observable fields are tracked.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract  class SelectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only subclasses call this, with views already found in the layout.
   */
  protected SelectItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView ivDelete, ImageView ivSelect, TextView tvSentence,
      TextView tvStatus) {
    super(_bindingComponent, _root, 0);
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.tvSentence = tvSentence;
    this.tvStatus = tvStatus;
  }
}
