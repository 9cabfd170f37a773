/*
 * Binds the photo item layout to PhotoItemBindingBase. mapBindings places each view from
 * viewsWithIds into a 7-slot array, and the private constructor casts the slots into the base
 * fields, taking slot 0 as rootLayout. No variables or observables are bound, so executeBindings
 * only clears dirtyFlags, which invalidateAll sets and hasPendingBindings reads under the instance
 * lock.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.util.AspectRatioImageView;

/**
 * 사진
 */
public final class PhotoItemBinding extends PhotoItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Six ids fill slots 1 to 6, and the constructor reads each by that number; e.g. tv_user at
     * slot 6 becomes userText.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_scale_photo, 1);
        viewsWithIds.put(R.id.cv_photo, 2);
        viewsWithIds.put(R.id.iv_photo, 3);
        viewsWithIds.put(R.id.tv_mark, 4);
        viewsWithIds.put(R.id.tv_nickname, 5);
        viewsWithIds.put(R.id.tv_user, 6);
    }

    private long dirtyFlags = -1L;

    public PhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                (CardView) bindings[2],
                (ImageView) bindings[3],
                (AspectRatioImageView) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]
        );
        // rootLayout is the base field just set from bindings[0]; its tag is cleared before
        // setRootTag attaches this binding to root.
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
        // The library then schedules executeBindings instead of running it during this call.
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
