/*
 * Builds the ask screen's binding in three steps. It maps the inflated view tree into an array,
 * casts each slot to the type the parent constructor expects, and then marks itself dirty so a
 * first pass is scheduled. The layout takes no variables and binds no expressions, so that pass
 * only clears the dirty flags.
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

public final class AskActivityBindingImpl extends AskActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each layout id is given an array slot, and slot 0 is kept for the root. Seven ids therefore
    // need an array of eight, which is the size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.sp_ask, 5);
    sViewsWithIds.put(R.id.et_content, 6);
    sViewsWithIds.put(R.id.btn_ask, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first pass. Every
   * read and write goes through this object's monitor.
   */
  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout;

  public AskActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AskActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the id table, not the parameter order. For example, btnAsk comes from slot 7
    // because btn_ask was mapped to 7. A view of another type under an id makes its cast throw
    // ClassCastException.
    super(bindingComponent, root
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.Spinner) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag by which mapBindings recognised the root. setRootTag then attaches this
    // binding to the root view, so it can be fetched from that view later.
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
  public boolean setVariable(int variableId, Object variable) {
    // no variables
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  }
