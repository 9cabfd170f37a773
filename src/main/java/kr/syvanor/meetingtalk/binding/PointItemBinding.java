/*
 * Binds the point item layout to PointItemBindingBase. mapBindings gathers the slot-0 layout and
 * three text views into a 4-slot array, and the private constructor casts them into the base
 * fields. Nothing is bound to variables or observables, so dirtyFlags (shared under the instance
 * lock by invalidateAll, hasPendingBindings and executeBindings) only marks whether a rebind is
 * pending.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

/**
 * 포인트 내역
 */

public final class PointItemBinding extends PointItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * tv_time, tv_desc and tv_point take slots 1 to 3; the constructor passes them as timeText,
     * descText and pointText in the base's own parameter order.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_time, 1);
        viewsWithIds.put(R.id.tv_desc, 2);
        viewsWithIds.put(R.id.tv_point, 3);
    }

    private long dirtyFlags = -1L;

    public PointItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private PointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        // Clears the tag on rootLayout, set from bindings[0], before setRootTag attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
