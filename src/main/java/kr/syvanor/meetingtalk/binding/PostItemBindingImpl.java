/*
 * Binds one list item's views: a content block, a photo card and image, text views, an action row
 * with buttons and a banner image. It resolves them through a static id table and hands them to
 * the ItemTalkListBinding constructor. No variables are accepted and no fields are observed, so
 * every binding pass just clears the dirty flags.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.syvanor.meetingtalk.R;

public final class PostItemBindingImpl extends ItemTalkListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve ids fill slots 1 to 12, with iv_banner last, and slot 0 is kept for the root.
        // mapBindings therefore gets a size of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.cv_photo, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_user_info, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_distance, 7);
        sViewsWithIds.put(R.id.ll_write, 8);
        sViewsWithIds.put(R.id.tv_coin, 9);
        sViewsWithIds.put(R.id.ib_write, 10);
        sViewsWithIds.put(R.id.ib_remove, 11);
        sViewsWithIds.put(R.id.iv_banner, 12);
    }

    private long mDirtyFlags = -1L;

    // views

    @NonNull
    private final LinearLayout rootLayout;

    public PostItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in the parent's parameter order, not slot order. The card view from slot 2
        // comes first, then the image buttons from slots 11 and 10. Each cast throws
        // ClassCastException if the view under that id has another type.
        super(bindingComponent, root
                , (android.support.v7.widget.CardView) bindings[2]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag, and setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so no variable id is accepted.
        return false;
    }
}
