/*
 * Holds direct references to the banner layout's views and has no bound variables or expressions.
 * The public constructor has the data binding library's mapBindings walk the inflated tree into a
 * seven-slot array. The root goes to index 0 and the six id-mapped views go to the indices in
 * sViewsWithIds. The private constructor then passes those slots to BannerBindingBase by cast. The
 * dirty-flag methods only track whether a rebind is pending, and executeBindings clears the flag
 * without changing any view.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.syvanor.meetingtalk.R;

public final class BannerBinding extends BannerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array mapBindings returns. Slot 0 is kept
     * for the root, so the six ids use 1 to 6 and the array size passed in is 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rly_bg, 1);
        sViewsWithIds.put(R.id.wv_banner, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.ll_confirm, 4);
        sViewsWithIds.put(R.id.iv_check, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
    }
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public BannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. Swapping two
        // would fail at the cast or hand the wrong view to a field.
        super(bindingComponent, root, (Button) bindings[6], (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[4], (RelativeLayout) bindings[1], (WebView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single flag 1, so hasPendingBindings stays true
            // until the first executeBindings pass clears it.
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
