/*
 * Resolves a talk card layout's views by id and passes them to the base class; it binds no
 * variables and watches no observables. executeBindings only clears the dirty flag, so the card's
 * content is filled by code that writes to the exposed view fields.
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

public final class TalkCardBinding extends TalkCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.ll_photo, 2);
        sViewsWithIds.put(R.id.cv_photo, 3);
        sViewsWithIds.put(R.id.iv_photo, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_user_info, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.iv_chat, 9);
        // Ten ids fill slots 1 to 10 of an 11-slot array; slot 0 is the root layout, which has no
        // id entry.
        sViewsWithIds.put(R.id.tv_remove, 10);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TalkCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TalkCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot of each id decides which view lands in which field. For example, slot 3, the
        // photo card, becomes cardView, and slot 9, the chat image, becomes chatButton.
        super(bindingComponent, root, (CardView) bindings[3], (ImageButton) bindings[9], (ImageView) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty flag; it keeps hasPendingBindings true until executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every id returns false.
        return false;
    }
}
