/*
 * Connects the receipt layout's twelve id'd views, including the text field, the camera and
 * gallery labels and three photo image views, to the fields of ReceiptBindingBase. Slot positions
 * come from the static table, mapBindings fills a 13-entry array with the root at slot 0, and the
 * private constructor hands the cast views to the base. No variables or observables are bound, so
 * the dirty flag only tracks whether a rebind is pending.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class ReceiptBinding extends ReceiptBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_camera, 5);
        sViewsWithIds.put(R.id.tv_gallary, 6);
        sViewsWithIds.put(R.id.tv_photo_counter, 7);
        sViewsWithIds.put(R.id.ll_photo, 8);
        sViewsWithIds.put(R.id.iv_photo1, 9);
        sViewsWithIds.put(R.id.iv_photo2, 10);
        sViewsWithIds.put(R.id.iv_photo3, 11);
        sViewsWithIds.put(R.id.tv_receipt, 12);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public ReceiptBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at 0 plus the twelve ids mapped above, e.g. R.id.tv_receipt at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReceiptBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match ReceiptBindingBase's parameters, not slot order; slot 6, from
        // R.id.tv_gallary, is passed as the tvGallery argument.
        super(bindingComponent, root
                , (EditText) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                );
                this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
                setRootTag(root);
                invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag; no view is written because the layout has no bound
            // expressions.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables.
        return false;
    }
}
