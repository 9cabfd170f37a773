/*
 * Connects the screen's RecyclerView to the observable kinds list of a FreesulViewModel. Setting
 * the view model, a change in that list, or invalidateAll each set a dirty bit (0x2, 0x1 and 0x4)
 * and request a rebind. The pass then reads viewModel.kinds, watches that list, and hands it to
 * the RecyclerView's adapter with a full refresh. All flag access goes through this object's
 * monitor.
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
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel;

public final class FreesulActivityBindingImpl extends FreesulActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only views without an expression get ids here. The RecyclerView sits in slot 1 and is found
    // by its binding tag, so six ids, the root and that slot make an array of eight.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_top_bar, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_history, 5);
    sViewsWithIds.put(R.id.tv_winner, 6);
    sViewsWithIds.put(R.id.tv_time, 7);
  }

  private long mDirtyFlags = -1L;
  // views

  @NonNull
  private final LinearLayout mboundView0;

  public FreesulActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FreesulActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.support.v7.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Also cleared because mapBindings located this view by its binding tag rather than by id.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags under the lock. A change that arrives during the pass sets a
        // fresh bit and earns another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.databinding.ObservableList<kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulKind> kinds = null;
    kr.syvanor.meetingtalk.app.pay.freesul.FreesulKindAdapter freesulKindAdapterV = null;
    kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.kinds
          kinds = viewModel.kinds;
        }
        // Watches the list as local field 0 and drops any listener on a list watched before. With
        // no view model, kinds is null and no list is watched.
        updateRegistration(0, kinds);


    }
    if ((dirtyFlags & 0x7L) != 0) {
      // hand the current kinds to the list adapter
      freesulKindAdapterV = ((kr.syvanor.meetingtalk.app.pay.freesul.FreesulKindAdapter) recyclerView.getAdapter());
      // The adapter must be a FreesulKindAdapter or absent, or the cast above throws. With no
      // adapter yet the list is handed over only on a later pass, and with a null view model the
      // adapter receives null.
      if (freesulKindAdapterV != null) {
        freesulKindAdapterV.kinds = kinds;
        freesulKindAdapterV.notifyDataSetChanged();
      }
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside the 0x7 mask, so the next pass re-reads the list even if nothing
        // else changed.
        mDirtyFlags = 4;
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
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((FreesulViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelKinds(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelKinds(int fieldId) {
    switch (fieldId) {
      // List changes arrive with fieldId 0 and set bit 0x1. Adding an item, for example, raises
      // that bit, and the next pass refreshes the adapter. Any other fieldId is ignored and
      // returns false.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable FreesulViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged informs listeners on this binding itself. requestRebind schedules the
    // pass that reads the new model's list.
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  }
