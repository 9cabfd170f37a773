/*
 * Binds the meeting result item layout to ItemFreesulHistoryBinding. mapBindings gathers the views
 * into an 8-slot array using viewsWithIds, and the private constructor casts slots 0 to 7 into the
 * superclass constructor's parameters. No variables or observable fields are bound. dirtyFlags,
 * shared under the instance lock by invalidateAll, hasPendingBindings and executeBindings, only
 * tracks whether a rebind is pending.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.util.CircleImageView;

public final class MeetingResultItemBinding extends ItemFreesulHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Seven ids fill slots 1 to 7; slot 0, with no id here, is cast to LinearLayout and passed
     * second.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_date, 1);
        viewsWithIds.put(R.id.tv_paticipants, 2);
        viewsWithIds.put(R.id.tv_mark, 3);
        viewsWithIds.put(R.id.iv_sul_photo, 4);
        viewsWithIds.put(R.id.ll_not_win, 5);
        viewsWithIds.put(R.id.ll_win, 6);
        viewsWithIds.put(R.id.tv_win, 7);
    }

    private long dirtyFlags = -1L;

    public MeetingResultItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the top slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private MeetingResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; for example ll_win at slot 6 must be
        // a RelativeLayout, and tv_win at slot 7 is passed last as a TextView.
        super(bindingComponent, root,
                (CircleImageView) bindings[4],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[7]);
        // itemLayout comes from the superclass; clearing its tag and then calling setRootTag
        // leaves root carrying this binding.
        this.itemLayout.setTag(null);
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
