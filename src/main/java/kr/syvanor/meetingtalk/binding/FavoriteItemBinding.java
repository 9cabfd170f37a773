/*
 * Binds the favourite item layout to FavoriteItemBindingBase. mapBindings collects the views into
 * a 9-slot array via viewsWithIds, and the private constructor casts every slot, slot 0 included,
 * into the base fields. With no variables or observables, executeBindings only resets dirtyFlags,
 * which invalidateAll and hasPendingBindings share under the instance lock.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.util.AspectRatioImageView;

public final class FavoriteItemBinding extends FavoriteItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Eight ids fill slots 1 to 8; slot 0, which no id maps to, becomes the base class's
     * rootLayout.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_aspect, 1);
        viewsWithIds.put(R.id.cv_photo, 2);
        viewsWithIds.put(R.id.iv_photo, 3);
        viewsWithIds.put(R.id.ib_remove, 4);
        viewsWithIds.put(R.id.tv_checking, 5);
        viewsWithIds.put(R.id.iv_check, 6);
        viewsWithIds.put(R.id.ll_heart, 7);
        viewsWithIds.put(R.id.tv_heart, 8);
    }

    private long dirtyFlags = -1L;

    public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[2], (ImageButton) bindings[4], (AspectRatioImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[7], (TextView) bindings[5], (TextView) bindings[8]);
        // rootLayout is the base field set from bindings[0] in the super call, so it is already
        // assigned here. Its tag is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and schedules a rebind, so the item reports pending
        // bindings until executeBindings runs.
        this.invalidateAll();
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
}
