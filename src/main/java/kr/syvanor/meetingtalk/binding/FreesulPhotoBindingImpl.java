/*
 * Binds a FreesulViewModel to a screen with a coin label and a user list. Two observables are
 * watched: the heartCount field in slot 0 feeds the coin text, and the users list in slot 1
 * decides whether the RecyclerView or the empty label shows. Each source has its own dirty bit, so
 * executeBindings recomputes only what changed. A model change or invalidateAll sets a bit that
 * both masks accept, so both parts are refreshed.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.pay.freesul.FreesulViewModel;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class FreesulPhotoBindingImpl extends FreesulBinding2 {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by resource id; slot 0 (root) and slots 1 to 3 (coin label, empty label,
    // RecyclerView) are filled from layout tags.
    sViewsWithIds.put(R.id.rl_top_bar, 4);
    sViewsWithIds.put(R.id.iv_back, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_photo_counter, 7);
    sViewsWithIds.put(R.id.photo_topmenu, 8);
  }
  // views
  private final LinearLayout rootLayout;

  public FreesulPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // A 9-slot array, indices 0 to 8, matching every slot the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FreesulPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.tvEmpty.setTag(null);
    // The tags on the root and the three tagged views were only needed to find them during
    // mapping.
    this.tvCoin.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit 0x8 and schedules the first pass, which fills the coin text and
    // both visibilities.
    invalidateAll();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids follow the updateRegistration calls in executeBindings: 0 is the coin field and 1
    // the user list; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeCoinCount(fieldId);
      case 1 :
        return onChangeUserList(fieldId);
    }
    return false;
  }
  private boolean onChangeCoinCount(int fieldId) {
    // Field id 0 signals a change of the field's value; bit 0x1 marks only the coin text as stale.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUserList(int fieldId) {
    // Field id 0 signals that the list changed; bit 0x2 marks only the visibilities as stale.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FreesulViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both the coin mask 0xd and the list mask 0xe, so a new model refreshes both
      // parts.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so that bits set during the view updates lead to another
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FreesulViewModel viewModel = mViewModel;
    int viewModelUserListSizeI0 = 0;
    Integer viewModelCoinCountGetValue = null;
    boolean viewModelUserListSizeI0Boolean100 = false;
    java.lang.String utilToastUtilGetCoinTextPossibleNegativeAndroidDatabindingStringValueOfViewModelCoinCountGetValue = null;
    android.databinding.ObservableList<ModelFreesul.ModelFreesulUser> viewModelUserList = null;
    android.databinding.ObservableField viewModelCoinCount = null;
    int viewModelUserListSizeInt8Viewgone8 = 0;
    int viewModelUserListSizeI0Boolean100Int8Viewvisible8 = 0;

    // 0xf is every source bit; with none set, nothing is read or written.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is coin (0x1), model (0x4) and invalidate-all (0x8). Example: when only the coin
        // field changes the bits are 0x1, so this block runs, the list block does not, and the
        // visibilities stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.coinCount
            viewModelCoinCount = (viewModel != null) ? viewModel.heartCount : null;
            // Moves the slot-0 listener onto the current coin field, or leaves the slot unobserved
            // when the model is null.
            updateRegistration(0, viewModelCoinCount);

            // A null model, null field or null value becomes 0 through safeUnbox, so
            // ToastUtil.getCoinText receives the string "0" rather than "null".
            viewModelCoinCountGetValue = (viewModelCoinCount != null) ? ((Integer) viewModelCoinCount.get()) : null;
            // read ToastUtil.getCoinText(String.valueOf(viewModelCoinCount value))
            utilToastUtilGetCoinTextPossibleNegativeAndroidDatabindingStringValueOfViewModelCoinCountGetValue = ToastUtil.getCoinText(String.valueOf(ViewDataBinding.safeUnbox(viewModelCoinCountGetValue)));
        }
        // 0xe is list (0x2), model (0x4) and invalidate-all (0x8); a coin-only change skips this
        // block.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.userList
            viewModelUserList = (viewModel != null) ? viewModel.users : null;
            // Moves the slot-1 listener onto the current list, dropping the one on any earlier
            // list.
            updateRegistration(1, viewModelUserList);

            // read viewModel.userList.size() > 0
            viewModelUserListSizeI0 = (viewModelUserList != null) ? viewModelUserList.size() : 0;
            viewModelUserListSizeI0Boolean100 = viewModelUserListSizeI0 > 0;
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelUserListSizeI0Boolean100) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // read viewModel.userList.size() > 0 ? View.GONE : View.VISIBLE
            viewModelUserListSizeInt8Viewgone8 = viewModelUserListSizeI0Boolean100 ? View.GONE : View.VISIBLE;
            // read viewModel.userList.size() > 0 ? View.VISIBLE : View.GONE
            viewModelUserListSizeI0Boolean100Int8Viewvisible8 = viewModelUserListSizeI0Boolean100 ? View.VISIBLE : View.GONE;
        }
    }
    // Written only when the list block above ran; otherwise the locals still hold 0 and writing
    // them would wrongly set VISIBLE.
    if ((dirtyFlags & 0xeL) != 0) {
        this.recyclerView.setVisibility(viewModelUserListSizeI0Boolean100Int8Viewvisible8);
        this.tvEmpty.setVisibility(viewModelUserListSizeInt8Viewgone8);
    }
    // Written only when the coin block ran, since otherwise the text local is still null.
    if ((dirtyFlags & 0xdL) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoin, utilToastUtilGetCoinTextPossibleNegativeAndroidDatabindingStringValueOfViewModelCoinCountGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone passes both the 0xd and 0xe masks, so assigning it forces a full recompute.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero bit means a pass is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.coinCount
      flag 1 (0x2L): viewModel.userList
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flags 4-7 (0x10L-0x80L): branches of viewModel.userList.size() > 0
    flag mapping end*/
}
