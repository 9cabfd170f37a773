/*
 * Binds the main screen to a MainViewModel. The edit-mode field decides which of two header
 * layouts is selected, the room list's size chooses between the list and the empty text, and four
 * clickable views call back into the view model. Each source of change owns one dirty bit: 0x1 for
 * edit mode, 0x2 for the room list, 0x4 for a new view model and 0x8 for a full invalidate.
 * executeBindings recomputes only the views whose masks those bits hit.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.main.MainViewModel;
import kr.syvanor.meetingtalk.app.main.ReadAllRoomsObserver;
import kr.syvanor.meetingtalk.app.main.KeepRoomsClickListener;
import kr.syvanor.meetingtalk.app.main.RemoveAllRoomsClickListener;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.click.PositionClickListener;

public final class MainBindingImpl extends MainBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * tv_guide and swipe_layout take slots 7 and 8 by id. Slots 0 to 6 are reached through binding
   * tags, giving nine slots in all.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_guide, 7);
    sViewsWithIds.put(R.id.swipe_layout, 8);
  }
  // views
  private final LinearLayout rootLayout;
  private final RelativeLayout editLayout;
  private final RelativeLayout cancelEditLayout;
  private final TextView reloadText;
  private final TextView removeAllText;
  // listeners
  private final View.OnClickListener reloadListener;
  private final View.OnClickListener exitEditListener;
  private final View.OnClickListener removeAllListener;
  private final View.OnClickListener enterEditListener;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (RecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.editLayout = (RelativeLayout) bindings[2];
    this.editLayout.setTag(null);
    this.cancelEditLayout = (RelativeLayout) bindings[3];
    this.cancelEditLayout.setTag(null);
    this.reloadText = (TextView) bindings[4];
    this.reloadText.setTag(null);
    this.removeAllText = (TextView) bindings[5];
    this.removeAllText.setTag(null);
    this.roomList.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // listeners
    reloadListener = new PositionClickListener(this, 3);
    // Id 1 turns edit mode off and id 2 turns it on. Id 3 reloads the rooms, and id 4 asks before
    // removing all of them (see onClick).
    exitEditListener = new PositionClickListener(this, 1);
    removeAllListener = new PositionClickListener(this, 4);
    enterEditListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the edit-mode field and slot 1 is the room list, matching the updateRegistration
    // calls in executeBindings.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelEditMode(fieldId);
        case 1 :
            return onChangeViewModelRoomList(fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEditMode(int fieldId) {
    // Only fieldId 0 sets the edit-mode bit. Other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRoomList(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites every pending bit with 0x8. This is the only bit that re-attaches the click
        // listeners, and it lies inside both the 0xd and 0xe masks, so all views refresh.
        mDirtyFlags = 0x8L;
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
    synchronized(this) {
      // The flags are taken and zeroed under the lock, so a change that lands during the pass
      // queues a new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel viewModel = mViewModel;
    int roomListVisibility = 0;
    boolean cancelEditLayoutSelected;
    boolean editLayoutSelected;
    int emptyTextVisibility;

    if ((dirtyFlags & 0xfL) != 0) {
        android.databinding.ObservableList<ModelChatRoom> viewModelRoomList = null;
        boolean viewModelRoomListHasItems = true;

        // 0xd covers edit mode, a new view model or an invalidate. A room-list change alone (0x2)
        // skips this block and leaves the header selection as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.ObservableField viewModelEditMode;
            if (viewModel != null) {
                // read viewModel.editMode
                viewModelEditMode = viewModel.editMode;
            } else {
                viewModelEditMode = null;
            }
            // Registering slot 0 on each pass follows the current field, or unregisters it when
            // the field is null. Next, safeUnbox turns a null field or value into false, so
            // editLayout ends up selected. When editMode is true, cancelEditLayout is selected
            // instead.
            updateRegistration(0, viewModelEditMode);

            // read !viewModel.editMode.get()
            editLayoutSelected = !ViewDataBinding.safeUnbox(viewModelEditMode != null ? (Boolean) viewModelEditMode.get() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(editLayoutSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            cancelEditLayoutSelected = !editLayoutSelected;
        } else {
            editLayoutSelected = false;
            cancelEditLayoutSelected = false;
        }
        // 0xe covers a room-list change, a new view model or an invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.roomList
                viewModelRoomList = viewModel.roomList;
            }
            updateRegistration(1, viewModelRoomList);

            // A null list counts as empty. Example: zero rooms make emptyText visible (0) and
            // roomList gone (8). Five rooms leave roomList at its default 0 and set emptyText to
            // 8.
            if ((viewModelRoomList != null ? viewModelRoomList.size() : 0) <= 0) {
                viewModelRoomListHasItems = false;
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelRoomListHasItems) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }

            emptyTextVisibility = ((viewModelRoomListHasItems) ? (8) : (0));
            if (!viewModelRoomListHasItems) {
                roomListVisibility = 8;
            }
        } else {
            emptyTextVisibility = 0;
        }
    } else {
        editLayoutSelected = false;
        cancelEditLayoutSelected = false;
        emptyTextVisibility = 0;
    }
    // Listeners are attached only on a full invalidate, which the constructor triggers once.
    if ((dirtyFlags & 0x8L) != 0) {
        // editLayout gets source id 1, which turns edit mode off. cancelEditLayout gets id 2,
        // which turns it on.
        this.editLayout.setOnClickListener(exitEditListener);
        this.cancelEditLayout.setOnClickListener(enterEditListener);
        this.reloadText.setOnClickListener(reloadListener);
        this.removeAllText.setOnClickListener(removeAllListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.editLayout.setSelected(editLayoutSelected);
        this.cancelEditLayout.setSelected(cancelEditLayoutSelected);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.roomList.setVisibility(roomListVisibility);
        this.emptyText.setVisibility(emptyTextVisibility);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Each branch copies mViewModel to a local and does nothing when it is null.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        MainViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.setEditMode(false);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        MainViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.setEditMode(true);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        MainViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // The state is set to LOADING first. A new repository then requests the chat rooms for
          // the stored user's id, and ReadAllRoomsObserver handles the result with the view model
          // and its context.
          viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
          DataRepository repository = RepositoryProvider.create(viewModel.context);
          repository.requestChatRoomList(repository.getUser().getId())
              .subscribeWith(new ReadAllRoomsObserver(viewModel, viewModel.context));
          return;
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        MainViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // Nothing is removed here. The yes button hands off to RemoveAllRoomsClickListener and
          // the no button to KeepRoomsClickListener, and both are given the view model.
          new CustomAlertDialog.Builder(viewModel.context).setTitle(R.string.alarm)
              .setMessage(viewModel.context.getString(R.string.alert_msg_all_remove))
              .setPositiveButton(R.string.yes, new RemoveAllRoomsClickListener(viewModel))
              .setNegativeButton(R.string.no, new KeepRoomsClickListener(viewModel)).show();
          return;
        }
        break;
      }
      default:
        break;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Accepts only the viewModel id and casts the value to MainViewModel. Any other id returns
   * false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
      return true;
    }
    return false;
  }
}
