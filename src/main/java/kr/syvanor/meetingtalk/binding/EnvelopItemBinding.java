/*
 * Keeps typed references to the views of one item layout in public final fields: a photo card, an
 * AspectRatioImageView, a plain image, two image buttons and three text views. A subclass resolves
 * each view from the inflated layout and hands it to the constructor, which stores it once. The
 * class binds no data itself.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.util.AspectRatioImageView;

public abstract  class EnvelopItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final ImageButton ibEnvelop;

  @NonNull
  public final ImageButton ibRemove;

  @NonNull
  public final AspectRatioImageView ivAspect;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * The 0 given to the parent constructor means no observable fields are tracked. Change callbacks
   * therefore have nothing to report for this layout.
   */
  protected EnvelopItemBinding(DataBindingComponent _bindingComponent, View _root,
      CardView cvPhoto, ImageButton ibEnvelop, ImageButton ibRemove,
      AspectRatioImageView ivAspect, ImageView ivPhoto, RelativeLayout rlButton, TextView tvCoin,
      TextView tvDistance, TextView tvUserInfo) {
    super(_bindingComponent, _root, 0);
    this.cvPhoto = cvPhoto;
    this.ibEnvelop = ibEnvelop;
    this.ibRemove = ibRemove;
    this.ivAspect = ivAspect;
    this.ivPhoto = ivPhoto;
    this.rlButton = rlButton;
    this.tvCoin = tvCoin;
    this.tvDistance = tvDistance;
    this.tvUserInfo = tvUserInfo;
  }
}
