/*
 * Holds references to the views of a layout with gallery, camera and cancel text views, and binds
 * nothing to them. mapBindings fills a six-slot array with the root at 0 and the five id-mapped
 * views at 1 to 5. The private constructor passes these to PickImageBindingBase. The dirty flag
 * only records whether the first pass is pending, and no click listeners are attached here.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class PickImageBinding extends PickImageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rly_bg, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_gallary, 3);
        sViewsWithIds.put(R.id.tv_camera, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
    }
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public PickImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PickImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tv_gallary view at slot 3 is passed last, into the base's tvGallery parameter. The
        // base takes views in its own parameter order, not slot order.
        super(bindingComponent, root, (LinearLayout) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag. executeBindings clears it without touching any view, so
            // hasPendingBindings turns false after the first pass.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
