/*
 * Binds the title photo item layout to TitlePhotoItemBindingBase. mapBindings collects the slot-0
 * layout and three id-bearing views into a 4-slot array, and the private constructor casts them
 * into the base fields. No variables or observables are bound, so dirtyFlags, shared under the
 * instance lock, only records whether a rebind requested by invalidateAll is still waiting for
 * executeBindings.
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
 * 타이틀사진
 */

public final class TitlePhotoItemBinding extends TitlePhotoItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * iv_scale_photo, iv_photo and tv_title fill slots 1 to 3; slot 0, which no id maps to,
     * becomes rootLayout.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_scale_photo, 1);
        viewsWithIds.put(R.id.iv_photo, 2);
        viewsWithIds.put(R.id.tv_title, 3);
    }

    private long dirtyFlags = -1L;

    public TitlePhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TitlePhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (ImageView) bindings[2],
                (AspectRatioImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and requests a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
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
