/*
 * Binds the coin row layout, which has no variables. mapBindings fills four slots, the root and
 * three id'd views, and the constructor casts and passes them to ItemCoinBase in its parameter
 * order before clearing the root tag and invalidating. Rebinding only clears dirtyFlags, leaving
 * the views to code that uses the public fields.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class ItemCoinBinding extends ItemCoinBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coin, 1);
        sViewsWithIds.put(R.id.tv_won, 2);
        sViewsWithIds.put(R.id.iv_sale, 3);
    }
    private long dirtyFlags = -1L;

    public ItemCoinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, tv_coin, tv_won, iv_sale.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCoinBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base: bindings[3] (iv_sale) comes first as saleImage, then
        // the root from bindings[0].
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Uses the inherited rootLayout, already set by super.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Resets the flags only, so hasPendingBindings reports false afterwards.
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
