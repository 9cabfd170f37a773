/*
 * Binds the banner row layout, which has no variables or expressions. The constructor finds the
 * root and two id'd views through mapBindings, gives the image and text to ItemBannerBase and
 * keeps the root privately, then invalidates. Rebinding only clears dirtyFlags, so the
 * pending/rebind cycle runs without touching any view.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class ItemBannerBinding extends ItemBannerBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table for mapBindings; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
    }
    /**
     * Starts at -1 but is reset to 0x1 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ItemBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: index 0 is the root RelativeLayout, 1 and 2 come from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole rebind here, and it is what makes hasPendingBindings
        // turn false.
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
