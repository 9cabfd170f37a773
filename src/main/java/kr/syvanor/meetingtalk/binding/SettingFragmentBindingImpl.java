/*
 * Builds a binding for a menu layout of profile image, user text, edit button and fifteen-odd
 * entry rows. It maps the views through a static id table and passes them to the LeftMenuBinding
 * constructor. The constructor schedules one pass, and each pass only resets the dirty flags,
 * since no variable or observed field exists.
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

public final class SettingFragmentBindingImpl extends LeftMenuBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen ids occupy slots 1 to 15, and the root takes slot 0. Sixteen is therefore the array
    // size given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_setting, 1);
    sViewsWithIds.put(R.id.tv_wallet, 2);
    sViewsWithIds.put(R.id.iv_photo, 3);
    sViewsWithIds.put(R.id.tv_user_info, 4);
    sViewsWithIds.put(R.id.btn_edit, 5);
    sViewsWithIds.put(R.id.ll_chatroom, 6);
    sViewsWithIds.put(R.id.ll_gallary, 7);
    sViewsWithIds.put(R.id.ll_wallet, 8);
    sViewsWithIds.put(R.id.ll_friend, 9);
    sViewsWithIds.put(R.id.ll_groupnoti, 10);
    sViewsWithIds.put(R.id.ll_notice, 11);
    sViewsWithIds.put(R.id.ll_clientcenter, 12);
    sViewsWithIds.put(R.id.ll_agreement, 13);
    sViewsWithIds.put(R.id.ll_declare, 14);
    sViewsWithIds.put(R.id.ll_cyber, 15);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout rootLayout;

  public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private SettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the parent expects. For example, slot 3 must be a
    // CircleImageView and slot 15, mapped from ll_cyber, must be an ImageView. A view of another
    // type under those ids throws ClassCastException here.
    super(bindingComponent, root
        , (android.widget.Button) bindings[5]
        , (kr.syvanor.meetingtalk.util.CircleImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 1 and requests a rebind. The first pass then clears them, and
    // hasPendingBindings turns false.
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id by returning false.
    return false;
  }
}
