/*
 * Binds the meeting row layout, which has no variables or expressions. mapBindings fills 7 slots
 * from the root and six id'd views; the constructor passes six of them to ItemMeetingBase in its
 * parameter order, keeps the root privately, clears its tag and invalidates. Rebinding only clears
 * dirtyFlags, so the views show what code using the public fields sets.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.util.CircleImageView;

public final class ItemMeetingBinding extends ItemMeetingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six ids map to slots 1 to 6; the id names must match the layout exactly as spelled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_paticipants, 3);
        sViewsWithIds.put(R.id.ll_paticipants, 4);
        sViewsWithIds.put(R.id.ll_join, 5);
        sViewsWithIds.put(R.id.tv_join, 6);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ItemMeetingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMeetingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base: bindings[5] (ll_join) is joinLayout and bindings[4] is
        // participantsLayout, not slot order.
        super(bindingComponent, root
            , (CircleImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // The base has no root field, so it is kept here to clear its tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flags; no view is written.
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
