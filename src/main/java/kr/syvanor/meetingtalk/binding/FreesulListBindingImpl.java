/*
 * Shows either the user RecyclerView or the empty label depending on whether the
 * FreesulViewModel's user list has any entries. setViewModel and list changes record bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads the list
 * size and sets the two visibilities. The constructor ends with invalidateAll, so the views are
 * set on the first pass even before any model is attached.
 */
package kr.syvanor.meetingtalk.binding;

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

public final class FreesulListBindingImpl extends FreesulListBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots for views located by resource id; slot 0 is the root and slots 1 and 2 (empty label
    // and RecyclerView) come from layout tags.
    sViewsWithIds.put(R.id.rl_top_bar, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
  }
  // views
  private final LinearLayout rootLayout;

  public FreesulListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 6-element array from the inflated tree; every index from 0 to 5 is read
    // by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FreesulListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The tags served only to locate these views during mapping; they are cleared once the
    // references are held.
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.tvEmpty.setTag(null);
    // Attaches this binding to the root view so it can be retrieved from that view.
    setRootTag(root);
    // Marks everything dirty with 0x4 and schedules the initial executeBindings.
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
    // Only slot 0 holds a registration in this class; anything else is ignored and returns false,
    // so no rebind follows.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeUserList(fieldId);
  }
  private boolean onChangeUserList(int fieldId) {
    // Field id 0 means the list changed as a whole; bit 0x1 plus a true result makes the base
    // class schedule executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FreesulViewModel ViewModel) {
    // Bit 0x2 forces the list reference to be read again from the new model; the BR.viewModel
    // notification informs listeners on this binding.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the bits under the lock means bits set during the view updates survive
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FreesulViewModel viewModel = mViewModel;
    int viewModelUserListSizeI0 = 0;
    boolean viewModelUserListSizeI0Boolean100 = false;
    android.databinding.ObservableList<ModelFreesul.ModelFreesulUser> viewModelUserList = null;
    int viewModelUserListSizeInt8Viewgone8 = 0;
    int viewModelUserListSizeI0Boolean100Int8Viewvisible8 = 0;

    // Any of the list bit, model bit or invalidate bit (mask 0x7) requires re-reading the list and
    // its size.
    if ((dirtyFlags & 0x7L) != 0) {
        // read viewModel.userList
        viewModelUserList = (viewModel != null) ? viewModel.users : null;
        // Moves the slot-0 listener to the current list; a null list leaves slot 0 unobserved.
        updateRegistration(0, viewModelUserList);

        // read viewModel.userList.size() > 0
        viewModelUserListSizeI0 = (viewModelUserList != null) ? viewModelUserList.size() : 0;
        viewModelUserListSizeI0Boolean100 = viewModelUserListSizeI0 > 0;
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelUserListSizeI0Boolean100) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }

        // read viewModel.userList.size() > 0 ? View.GONE : View.VISIBLE
        viewModelUserListSizeInt8Viewgone8 = viewModelUserListSizeI0Boolean100 ? View.GONE : View.VISIBLE;
        // read viewModel.userList.size() > 0 ? View.VISIBLE : View.GONE
        viewModelUserListSizeI0Boolean100Int8Viewvisible8 = viewModelUserListSizeI0Boolean100 ? View.VISIBLE : View.GONE;
    }
    // Views are touched only when the values above were recomputed on this pass.
    if ((dirtyFlags & 0x7L) != 0) {
        this.recyclerView.setVisibility(viewModelUserListSizeI0Boolean100Int8Viewvisible8);
        this.tvEmpty.setVisibility(viewModelUserListSizeInt8Viewgone8);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone satisfies the 0x7 mask, so replacing the bits with it is enough to force a full
      // recompute.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero bits mean a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.userList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flags 3-6 (0x8L-0x40L): branches of viewModel.userList.size() > 0
    flag mapping end*/
}
