/*
 * Binds the chat item layout to ChatItemBindingBase. The public constructor has mapBindings
 * collect the layout's views into an 11-slot array, using viewsWithIds to place each id-bearing
 * view at a fixed slot, and the private constructor casts those slots into the base fields. No
 * variables or observables are bound, so executeBindings only clears the dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the instance lock.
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

public final class ChatItemBinding extends ChatItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 10 are taken here, so slot 0
     * is left for the view cast to rootLayout.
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
        viewsWithIds.put(R.id.tv_time, 7);
        viewsWithIds.put(R.id.tv_status, 8);
        viewsWithIds.put(R.id.iv_chat, 9);
        viewsWithIds.put(R.id.tv_remove, 10);
    }

    /**
     * Starts at -1 so a new binding counts as pending; any nonzero value makes hasPendingBindings
     * return true.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        // The size 11 is the highest slot, 10, plus one; moving an id in viewsWithIds past 10
        // needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters come in a different order from the slots, e.g. tv_remove sits at
        // slot 10 and is passed as removeText; a view of another type in a slot makes its cast
        // throw ClassCastException.
        super(
                bindingComponent,
                root,
                (CardView) bindings[3],
                (ImageButton) bindings[9],
                (ImageView) bindings[4],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag on rootLayout is cleared, then setRootTag attaches this binding to root so it
        // can later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once every field is set: it marks the binding dirty and asks for a rebind,
        // so hasPendingBindings is true until executeBindings runs.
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
        // The lock keeps this write from racing with invalidateAll and hasPendingBindings on
        // another thread; with no variables there is nothing else to apply.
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
