/*
 * Holds direct references to a popup layout's views, including a spinner and a text field, and
 * binds no variables or expressions to them. mapBindings fills a seven-slot array with the root at
 * 0 and the six id-mapped views at 1 to 6. The private constructor passes them by cast to
 * SpinnerDialogBindingBase. The dirty flag only records whether a binding pass is pending, and
 * executeBindings clears it without touching any view.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class CoinPopupBinding extends SpinnerDialogBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings, with 0 kept for the root, which is why the array size passed
     * in is 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rly_bg, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.sp_coin, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.btn_add, 6);
    }
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public CoinPopupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CoinPopupBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot numbers appear out of
        // order. The et_content view at slot 3 is handed on as a TextView.
        super(bindingComponent, root, (Button) bindings[6], (Button) bindings[5], (TextView) bindings[3], (LinearLayout) bindings[2], (RelativeLayout) bindings[1], (Spinner) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The only flag this binding uses. Setting it makes hasPendingBindings report true
            // until executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
