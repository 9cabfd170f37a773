/*
 * Maps the payment screen's inflated views into an array and passes six of them to the parent
 * constructor. It accepts a view model through setVariable or setViewModel. The binding pass only
 * resets the dirty flags, so no view is ever written from the model.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.PayViewModel;

public final class PayActivityBindingImpl extends PayActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six ids take slots 1 to 6, and the root takes slot 0. That gives the size of 7 used by
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.photo_topmenu, 4);
    sViewsWithIds.put(R.id.tv_total_coin, 5);
    sViewsWithIds.put(R.id.rv_content, 6);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout;

  public PayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until the next pass sets the flags back
        // to 0.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(@Nullable PayViewModel ViewModel) {
    // Only stores the reference. It sets no dirty bit and requests no rebind, and executeBindings
    // never reads the field, so setting a model leaves the views as they were.
    this.viewModel = ViewModel;
  }

  

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for the viewModel id after storing the value. A value of another type throws
    // ClassCastException.
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((PayViewModel) variable);
      return true;
    }
    return false;
  }
}
