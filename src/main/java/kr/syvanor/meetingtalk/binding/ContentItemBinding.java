/*
 * Binds the content item layout to ContentItemBindingBase. mapBindings collects the views into an
 * 11-slot array, and the private constructor casts each slot into a base field, keeping slot 0 as
 * the private rootLayout. It binds no variables or observable fields, so executeBindings just
 * clears dirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that flag under
 * the instance lock.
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
import kr.syvanor.meetingtalk.util.CircleImageView;

public final class ContentItemBinding extends ContentItemBindingBase {

    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers must match the indices cast in the private constructor; for example
     * iv_sul_photo maps to 10, and bindings[10] becomes the CircleImageView sulPhoto.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_content, 1);
        viewsWithIds.put(R.id.ll_photo, 2);
        viewsWithIds.put(R.id.cv_photo, 3);
        viewsWithIds.put(R.id.iv_photo, 4);
        viewsWithIds.put(R.id.tv_nickname, 5);
        viewsWithIds.put(R.id.tv_user_info, 6);
        viewsWithIds.put(R.id.tv_mark, 7);
        viewsWithIds.put(R.id.tv_count, 8);
        viewsWithIds.put(R.id.tv_date, 9);
        viewsWithIds.put(R.id.iv_sul_photo, 10);
    }

    /**
     * -1 marks a fresh binding as pending; after the constructor's invalidateAll the flag is 1
     * until executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a mapped id is absent from the inflated layout, its slot stays null, the cast
        // succeeds and the matching base field is null.
        super(bindingComponent, root, (CardView) bindings[3], (ImageView) bindings[4], (CircleImageView) bindings[10], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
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
        // requestRebind lets the library schedule executeBindings rather than running it inside
        // this call.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
