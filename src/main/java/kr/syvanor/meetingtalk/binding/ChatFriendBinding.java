/*
 * Binds a ChatViewModel's friend list to a layout and shows either the list or an empty-state
 * layout, depending on whether the list has items. Three dirty bits drive the flow: bit 1 marks a
 * list change reported through onFieldChange, bit 2 marks setViewModel and bit 4 marks
 * invalidateAll, and each one queues a rebind. executeBindings then snapshots and clears the bits,
 * reads the view model and sets both visibilities. The flags are only touched under the instance
 * lock, because listener callbacks and the rebind pass may run at different times.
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
import kr.syvanor.meetingtalk.data.model.ModelFriend;

public final class ChatFriendBinding extends ChatBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title view's id to slot 3 of the array that mapBindings fills. The constructor
     * reads the other bound views from slots 0 to 2 by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    private final LinearLayout contentLayout;
    private final LinearLayout emptyLayout;
    private long mDirtyFlags = -1L;

    public ChatFriendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatFriendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[3]);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.chatList.setTag(null);
        setRootTag(root);
        // Replaces the -1 initial value with bit 4, so the first rebind pass runs every binding
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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

    // Marks the binding dirty when the observed friend list changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is handled; any other id returns false, so the caller
        // knows the variable does not belong here.
        if (kr.syvanor.meetingtalk.BR.viewModel == variableId) {
            setViewModel((ChatViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the friend list registered in executeBindings; it is the only
                // slot, since the base reserves one.
                return onChangeViewModel(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(ChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int emptyLayoutVisibility = 0;
        int chatListVisibility;
        android.databinding.ObservableList<ModelFriend> friends = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4, so a list change, a new view model or a full invalidation
        // all recompute the visibilities.
        if ((dirtyFlags & 7) != 0) {
            int size;
            if (viewModel != null) {
                friends = viewModel.friends;
            }
            // Points observable slot 0 at the current list, so later changes to that list reach
            // onFieldChange and set bit 1.
            updateRegistration(0, friends);
            if (friends != null) {
                size = friends.size();
            } else {
                size = 0;
            }
            // Example: a list of 3 friends gives size 3, so the list becomes VISIBLE (0) and the
            // empty layout GONE (8). A null view model or null list counts as size 0, which hides
            // the list and leaves the empty layout visible.
            boolean hasFriends = size > 0;
            if ((dirtyFlags & 7) != 0) {
                if (hasFriends) {
                    dirtyFlags |= 16L | 64L;
                } else {
                    dirtyFlags |= 8L | 32L;
                }
            }
            chatListVisibility = hasFriends ? 0 : 8;
            if (hasFriends) {
                emptyLayoutVisibility = 8;
            }
        } else {
            chatListVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            this.chatList.setVisibility(chatListVisibility);
        }
    }
}
