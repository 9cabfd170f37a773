/*
 * Wraps a layout with a top bar, a tab bar and a view pager that has no bound variables or
 * observed fields. The binding only exposes the views through the parent class and tracks whether
 * a pass is pending. invalidateAll sets the single flag bit, and executeBindings clears it without
 * touching any view.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class PhotoTabsBinding extends PhotoTabsBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    
    // views
    private final LinearLayout rootLayout;

    static {
        // Values are slots in the mapBindings array; slot 0 is the root layout.
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_heart, 4);
        sViewsWithIds.put(R.id.tab_bar, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
    }

    public PhotoTabsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhotoTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2]
            , (RelativeLayout) bindings[1], (TabLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (ViewPager) bindings[6]
            );
        
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Leaves one bit set, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        // No observable is ever registered here, so no field change can affect this binding.
        return false;
    }
	
    // nothing is bound here, so only the pending flags are cleared
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since this binding accepts no variables.
        return false;
    }
}
