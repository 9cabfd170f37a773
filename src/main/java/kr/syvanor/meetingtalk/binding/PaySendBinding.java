/*
 * Abstract holder for a send form's views: a send button, an input field, a back button, a photo,
 * a top bar, a coin label and two titles, plus a PayViewModel reference. The subclass finds the
 * views, passes them here and implements setViewModel.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public abstract class PaySendBinding extends ViewDataBinding {

  public final Button btnSend;

  public final EditText etRecvNum;

  public final ImageView ivBack;

  public final ImageView ivPhoto;

  public final RelativeLayout rlTopBar;

  public final TextView tvCoin;

  public final TextView tvTitle;

  public final TextView tvTitle1;

  /**
   * Set by the subclass's setViewModel; nothing in the shown bindings reads it.
   */
  protected PayViewModel mViewModel;

  protected PaySendBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        Button btnSend, EditText etRecvNum, ImageView ivBack, ImageView ivPhoto,
        RelativeLayout rlTopBar, TextView tvCoin, TextView tvTitle, TextView tvTitle1) {
    // Zero observable slots: nothing in this layout is watched for changes.
    super(_bindingComponent, _root, 0);
    this.btnSend = btnSend;
    this.etRecvNum = etRecvNum;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.rlTopBar = rlTopBar;
    this.tvCoin = tvCoin;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  public abstract void setViewModel(PayViewModel viewModel);
}
