/*
 * Binds the notification item layout to NotificationItemBindingBase. mapBindings gathers its views
 * into a 7-slot array, and the constructor casts each slot into a base field, with slot 0 becoming
 * rootLayout and slot 1 the divider View. Nothing is bound to variables or observables.
 * dirtyFlags, guarded by the instance lock, records whether a rebind is pending between
 * invalidateAll and executeBindings.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;

/**
 * 알림
 */

public final class NotificationItemBinding extends NotificationItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * This is filled by the static block further down. Java runs static initialisers before any
     * constructor, so mapBindings always receives the filled map.
     */
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // v_divider at slot 1 is cast only to View, so that layout element may be any view type;
        // the other slots need LinearLayout or TextView.
        super(bindingComponent, root,
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (View) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Called after the tags are set, so dirtyFlags moves from -1 to 1 and a rebind is
        // requested once every field is in place.
        this.invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.v_divider, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_badge, 3);
        viewsWithIds.put(R.id.tv_time, 4);
        viewsWithIds.put(R.id.ll_content, 5);
        viewsWithIds.put(R.id.tv_content, 6);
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
