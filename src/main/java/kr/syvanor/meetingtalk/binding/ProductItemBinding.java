/*
 * Binds the product item layout to ProductItemBindingBase. mapBindings gathers the slot-0 layout
 * and five id-bearing views into a 6-slot array, and the private constructor casts each slot into
 * a base field. Without variables or observables, executeBindings only clears dirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads under the instance lock.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.util.AspectRatioImageView;

/**
 * 상품
 */

public final class ProductItemBinding extends ProductItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These ids fill slots 1 to 5; for example tv_price at slot 5 is passed as priceText, ahead of
     * titleText from slot 4.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_scale_photo, 1);
        viewsWithIds.put(R.id.iv_photo, 2);
        viewsWithIds.put(R.id.tv_category, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.tv_price, 5);
    }

    private long dirtyFlags = -1L;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ImageView) bindings[2],
                (AspectRatioImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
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
