/*
 * Connects the gift-shop layout's views to the fields of GiftiShopBindingBase and carries no bound
 * data. The static table gives each id'd view a slot, mapBindings fills an array of those slots
 * with slot 0 as the root, and the private constructor casts each slot into the base constructor.
 * With no variables or observed fields, the dirty flag only records whether a rebind is still
 * pending, and executeBindings just clears it.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class GiftiShopBinding extends GiftiShopBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are for views found by id; slot 0 is reserved for the root layout, so the
        // array below has 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_guide, 4);
        sViewsWithIds.put(R.id.ll_giftishop, 5);
        sViewsWithIds.put(R.id.tv_agree, 6);
        sViewsWithIds.put(R.id.btn_refund, 7);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public GiftiShopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GiftiShopBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: slot 7, the refund
        // button, comes first.
        super(bindingComponent, root
                , (Button) bindings[7]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );
                this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
                setRootTag(root);
                // Marks the binding dirty so hasPendingBindings answers true until executeBindings
                // runs.
                invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no variables
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
