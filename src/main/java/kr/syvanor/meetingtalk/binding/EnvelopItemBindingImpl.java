/*
 * Turns an inflated item view into a binding. It collects the views listed in a static id table
 * into an array, casts them for the parent constructor and schedules a first pass. No variables or
 * expressions exist for this layout, so each pass just resets the dirty flags and leaves the views
 * untouched.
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

public final class EnvelopItemBindingImpl extends EnvelopItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine ids take slots 1 to 9, and slot 0 holds the root. That is why mapBindings is asked for
    // an array of ten.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_aspect, 1);
    sViewsWithIds.put(R.id.cv_photo, 2);
    sViewsWithIds.put(R.id.iv_photo, 3);
    sViewsWithIds.put(R.id.tv_user_info, 4);
    sViewsWithIds.put(R.id.tv_distance, 5);
    sViewsWithIds.put(R.id.rl_button, 6);
    sViewsWithIds.put(R.id.tv_coin, 7);
    sViewsWithIds.put(R.id.ib_envelop, 8);
    sViewsWithIds.put(R.id.ib_remove, 9);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout;

  public EnvelopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private EnvelopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order matches the parent's parameters, not the slots. ibRemove comes from slot 9 and
    // tvUserInfo from slot 4, exactly as ib_remove and tv_user_info were mapped above.
    super(bindingComponent, root
        , (android.support.v7.widget.CardView) bindings[2]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[9]
        , (kr.syvanor.meetingtalk.util.AspectRatioImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, after every field is set. It writes 1 to the flags and requests a rebind, so
    // hasPendingBindings stays true until that pass runs.
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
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
