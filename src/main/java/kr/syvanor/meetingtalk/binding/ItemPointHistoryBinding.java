/*
 * Binds the point history row layout, which has no variables. mapBindings fills four slots, the
 * root and three texts; the constructor passes them to ItemPointHistoryBase in its parameter
 * order, clears the root tag and invalidates. Rebinding only clears dirtyFlags.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class ItemPointHistoryBinding extends ItemPointHistoryBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_point, 3);
    }
    private long dirtyFlags = -1L;

    public ItemPointHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, tv_time, tv_desc, tv_point.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPointHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base: root, desc, point, then bindings[1] (tv_time) last as timeText.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Uses the inherited rootLayout assigned by super from bindings[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
