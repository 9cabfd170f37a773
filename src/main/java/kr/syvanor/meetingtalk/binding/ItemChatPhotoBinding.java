/*
 * Binds the chat photo row layout without variables or expressions. mapBindings fills 10 slots
 * from the root and the id table, the constructor casts each slot to the type ItemChatPhotoBase
 * expects and passes them in its parameter order, then clears the root's tag and invalidates.
 * Rebinding only resets dirtyFlags, so the views keep whatever the code using these fields sets on
 * them.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class ItemChatPhotoBinding extends ItemChatPhotoBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 by layout id; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.rl_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.rl_photo, 4);
        sViewsWithIds.put(R.id.iv_scale_photo, 5);
        sViewsWithIds.put(R.id.iv_send_photo, 6);
        sViewsWithIds.put(R.id.rl_present, 7);
        sViewsWithIds.put(R.id.tv_present, 8);
        sViewsWithIds.put(R.id.iv_present, 9);
    }
    /**
     * Overwritten with 0x1 by invalidateAll during construction.
     */
    private long dirtyFlags = -1L;

    public ItemChatPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root plus the nine table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: for example bindings[9]
        // (iv_present) becomes presentImage and bindings[0] becomes rootLayout.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (CardView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        // rootLayout is already set by the superclass constructor, so the inherited field is used
        // to clear the tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only clears the pending bits; no view is written.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
}
