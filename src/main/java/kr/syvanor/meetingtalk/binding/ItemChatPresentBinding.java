/*
 * Binds the chat present row layout, which declares no variables or expressions. mapBindings fills
 * 11 slots from the root and the id table, the constructor casts each slot and passes them to
 * ItemChatPresentBase in its parameter order, clears the root tag and invalidates. Rebinding only
 * resets dirtyFlags, so view contents come from code that uses the public fields.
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
import kr.syvanor.meetingtalk.util.CircleImageView;

public final class ItemChatPresentBinding extends ItemChatPresentBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids differ from the photo row's table in slot order, so the constructor's indexes are
        // specific to this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.rl_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.rl_photo, 4);
        sViewsWithIds.put(R.id.iv_scale_photo, 5);
        sViewsWithIds.put(R.id.iv_send_photo, 6);
        sViewsWithIds.put(R.id.rl_present, 7);
        sViewsWithIds.put(R.id.tv_present, 8);
        sViewsWithIds.put(R.id.iv_present, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
    }
    /**
     * Replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemChatPresentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemChatPresentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: bindings[1] (iv_photo) must be a CircleImageView for
        // photoImage, and bindings[10] (tv_date) becomes dateText.
        super(bindingComponent, root
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[9]
            , (CardView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        // The root is the inherited rootLayout, assigned by super from bindings[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions exist, so resetting the flags completes the rebind.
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
            // 0x1 makes hasPendingBindings true until the scheduled rebind clears it.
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
