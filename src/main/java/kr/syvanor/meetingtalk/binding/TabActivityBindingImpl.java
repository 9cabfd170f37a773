/*
 * Maps the tab screen's five identified views plus its root into an array and hands the typed
 * views to the parent constructor. The constructor requests a first pass. That pass, like every
 * later one, only resets the dirty flags, since the layout binds nothing.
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

public final class TabActivityBindingImpl extends TabActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five ids fill slots 1 to 5 after the root in slot 0. That gives the array size of 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tab_bar, 4);
    sViewsWithIds.put(R.id.vp_content, 5);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout;

  public TabActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TabActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The TabLayout comes from slot 4 and the ViewPager from slot 5, as tab_bar and vp_content
    // were mapped above.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.support.design.widget.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.support.v4.view.ViewPager) bindings[5]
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
    // Always false, because no observable field was registered; the parent was given a count of 0.
    return false;
  }

  

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
