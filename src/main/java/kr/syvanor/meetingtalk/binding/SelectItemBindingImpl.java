/*
 * Maps a row layout with four identified views into a binding and schedules a first pass from its
 * constructor. Nothing is bound to data. executeBindings only resets the flags, setVariable
 * rejects every id and onFieldChange reports no change.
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

public final class SelectItemBindingImpl extends SelectItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four ids take slots 1 to 4, and slot 0 is the root. That makes the array size of 5 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_select, 1);
    sViewsWithIds.put(R.id.tv_status, 2);
    sViewsWithIds.put(R.id.tv_sentence, 3);
    sViewsWithIds.put(R.id.iv_delete, 4);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout;

  public SelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ivDelete comes first from slot 4 and tvStatus last from slot 2, matching the parent's
    // parameter order.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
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
        mDirtyFlags = 1;
    }
    // Schedules a pass that only sets the flags back to 0.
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
    // Always false, so no variable can be set on this binding.
    return false;
  }
}
