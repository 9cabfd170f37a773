/*
 * Switches between a message list and an empty layout, depending on whether the view model's
 * blocked-user list has any items. Setting the view model, or a change to that observed list, sets
 * a dirty bit and requests a rebind. executeBindings then reads the list, registers it as observed
 * slot 0 and makes one of the two views visible and the other gone. The dirty word is guarded by
 * synchronizing on this instance.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.chat.ChatViewModel;
import kr.syvanor.meetingtalk.data.model.ModelBlockUser;

public final class ChatListBindingImpl extends ChatListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only tv_title gets an id-based slot (3). Slots 0 to 2 are found through their binding tags,
   * and slot 3 is the view handed to the parent as emptyText.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 3);
  }
  // views
  private final LinearLayout rootLayout;
  private final LinearLayout emptyLayout;

  public ChatListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyLayout = (LinearLayout) bindings[1];
    this.emptyLayout.setTag(null);
    this.messageList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((ChatViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBlockedUsers(fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 from the observed list sets bit 0x1. Any other id is ignored and reported as
   * unhandled.
   */
  private boolean onChangeBlockedUsers(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change arriving during the rebind then
    // sets fresh bits and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int messageListVisibility = 0;
    android.databinding.ObservableList<ModelBlockUser> viewModelBlockedUsers = null;
    int emptyLayoutVisibility = 0;
    boolean viewModelBlockedUsersHasItems = false;
    ChatViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.blockedUsers
            viewModelBlockedUsers = viewModel.blockedUsers;
        }
        // Registering on every pass moves the listener to the current list, or drops it when the
        // list or view model is null.
        updateRegistration(0, viewModelBlockedUsers);

        // read viewModel.blockedUsers.size() > 0
        viewModelBlockedUsersHasItems = (viewModelBlockedUsers != null ? viewModelBlockedUsers.size() : 0) > 0;
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelBlockedUsersHasItems) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }

        messageListVisibility = ((viewModelBlockedUsersHasItems) ? (0) : (8));
        emptyLayoutVisibility = ((viewModelBlockedUsersHasItems) ? (8) : (0));
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.emptyLayout.setVisibility(emptyLayoutVisibility);
        this.messageList.setVisibility(messageListVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
