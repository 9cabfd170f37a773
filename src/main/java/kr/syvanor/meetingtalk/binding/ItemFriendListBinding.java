/*
 * Binds the friend list row layout as a subclass of ItemChatRoomBinding, with no variables or
 * expressions. mapBindings fills 12 slots, the constructor passes 11 views to
 * ItemChatRoomBinding's constructor in its parameter order and keeps the root in its own private
 * field, then clears its tag and invalidates. Rebinding only clears dirtyFlags.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

public final class ItemFriendListBinding extends ItemChatRoomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids map to slots 1 to 11; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.ll_photo, 2);
        sViewsWithIds.put(R.id.cv_photo, 3);
        sViewsWithIds.put(R.id.iv_photo, 4);
        sViewsWithIds.put(R.id.iv_friend, 5);
        sViewsWithIds.put(R.id.tv_nickname, 6);
        sViewsWithIds.put(R.id.tv_user_info, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_distance, 10);
        sViewsWithIds.put(R.id.tv_badge, 11);
    }
    /**
     * Reset to 0x1 by invalidateAll at the end of construction.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ItemFriendListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemFriendListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the parent constructor: one CardView, two ImageViews, two LinearLayouts
        // and six TextViews, e.g. bindings[11] (tv_badge) is the first TextView.
        super(bindingComponent, root
            , (CardView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // The root is not handed to the parent, so it is kept privately here to clear its tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions to run, so clearing the flags is the full rebind.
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
            // Assigns 0x1 and schedules a rebind that will simply clear it.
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
