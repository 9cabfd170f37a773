/*
 * Binds a write screen's views to the CardEditItemBindingBase constructor: top bar, back image,
 * nickname and guide texts, an edit field and a photo card. The views are located through a static
 * id table and handed over in the parent's parameter order. Only a dirty-flag reset happens on
 * each pass, because the layout takes no variables.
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

public final class WriteActivityBindingImpl extends CardEditItemBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine ids use slots 1 to 9 and the root uses slot 0. The array size passed to mapBindings is
    // therefore ten.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_nickname, 4);
    sViewsWithIds.put(R.id.et_content, 5);
    sViewsWithIds.put(R.id.cv_photo, 6);
    sViewsWithIds.put(R.id.iv_photo, 7);
    sViewsWithIds.put(R.id.tv_chat_guide, 8);
    sViewsWithIds.put(R.id.tv_receipt, 9);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout2;

  public WriteActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private WriteActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The card view from slot 6 and the edit text from slot 5 come first, because the parent's
    // parameters are ordered independently of the slots.
    super(bindingComponent, root
        , (android.support.v7.widget.CardView) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that let mapBindings find the root. setRootTag then records this binding on
    // the root view.
    this.rootLayout2.setTag(null);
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
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, Object variable) {
    // Always false, so setting any variable by id has no effect.
    return false;
  }
}
