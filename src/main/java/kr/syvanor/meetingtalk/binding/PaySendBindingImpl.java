/*
 * Maps a send form's views into PaySendBinding fields and accepts a PayViewModel. Nothing from the
 * model is bound to any view, so executeBindings only clears the dirty bits and onFieldChange
 * always returns false. setVariable forwards BR.viewModel to setViewModel, which just keeps the
 * reference.
 */
package kr.syvanor.meetingtalk.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public final class PaySendBindingImpl extends PaySendBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Every view except the root (slot 0, from its layout tag) is found by resource id, slots 1 to
    // 8.
    sViewsWithIds.put(R.id.rl_top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_photo, 4);
    sViewsWithIds.put(R.id.tv_title1, 5);
    sViewsWithIds.put(R.id.tv_coin, 6);
    sViewsWithIds.put(R.id.et_recv_num, 7);
    sViewsWithIds.put(R.id.btn_send, 8);
  }
  // views
  private final LinearLayout rootLayout;

  public PaySendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // A 9-slot array, indices 0 to 8, all read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PaySendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (Button) bindings[8]
        , (EditText) bindings[7]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(PayViewModel ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested, and
    // executeBindings reads nothing from the model.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, the pass only clears the bits so hasPendingBindings returns
    // false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the bit this method sets to request a full pass.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only BR.viewModel, which must be a PayViewModel; any other id returns false.
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((PayViewModel) variable);
      return true;
    }
    return false;
  }
}
