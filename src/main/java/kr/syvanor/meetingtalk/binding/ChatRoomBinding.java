/*
 * Connects the chat-room screen's views to a ChatViewModel through Android data binding. The
 * public constructor finds 22 views with mapBindings and the static id table, passes them in a
 * fixed order to ChatBinding, keeps the root privately and calls invalidateAll. setViewModel,
 * invalidateAll and changes to the model's ready ObservableBoolean set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, rereads ready
 * and picks btnAction's drawable, the only view property this class sets.
 */
package kr.syvanor.meetingtalk.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.chat.ChatViewModel;

public final class ChatRoomBinding extends ChatBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout id to its slot in the array mapBindings returns. Slots 0 and 1 have no entry
     * here; the constructor reads them as the root layout and btnAction.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_info, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.btn_remove, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.ll_guide, 9);
        sViewsWithIds.put(R.id.tv_guide, 10);
        sViewsWithIds.put(R.id.rv_content, 11);
        sViewsWithIds.put(R.id.pb_progress, 12);
        sViewsWithIds.put(R.id.ll_submenu, 13);
        sViewsWithIds.put(R.id.tv_friend_add_remove, 14);
        sViewsWithIds.put(R.id.tv_user_block_unblock, 15);
        sViewsWithIds.put(R.id.tv_report_user, 16);
        sViewsWithIds.put(R.id.tv_remove_chat_room, 17);
        sViewsWithIds.put(R.id.ll_bottom, 18);
        sViewsWithIds.put(R.id.btn_add, 19);
        sViewsWithIds.put(R.id.btn_send, 20);
        sViewsWithIds.put(R.id.et_content, 21);
    }
    /**
     * Bits: 0x1 ready changed, 0x2 view model replaced, 0x4 full invalidation, and executeBindings
     * treats any of them (mask 0x7) as a reason to rebind. The -1 start value never survives
     * construction, because invalidateAll in the constructor overwrites it with 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ChatRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots cover indices 0 to 21: the root, btnAction and the 20 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ChatRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with sViewsWithIds, and the arguments must follow
        // ChatBinding's parameter order; a mismatch throws ClassCastException or wires the wrong
        // view.
        super(bindingComponent, root
            , (ImageButton) bindings[19]
            , (ImageButton) bindings[1]
            , (Button) bindings[7]
            , (TextView) bindings[20]
            , (EditText) bindings[21]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (ProgressBar) bindings[12]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            );
        this.btnAction.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a change arriving while binding
        // runs sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatViewModel viewModel = this.viewModel;

        boolean viewModelReady = false;
        android.databinding.ObservableBoolean viewModelReadyGet = null;
        Drawable viewModelReadyViewReadyBtnActionInt0x2FrameMeetingBtnActionInt0x7fd4559 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ready
                    viewModelReadyGet = viewModel.ready;
                }
                // Registers for changes of ready under local id 0, which is how onFieldChange
                // later hears of them; with no view model the registration is dropped.
                updateRegistration(0, viewModelReadyGet);


                // With no view model, ready stays false and the heart drawable is chosen.
                if (viewModelReadyGet != null) {
                    // read viewModel.ready value
                    viewModelReady = viewModelReadyGet.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelReady) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.ready ? @drawable/ic_send_noti : @drawable/ic_chat_heart
                viewModelReadyViewReadyBtnActionInt0x2FrameMeetingBtnActionInt0x7fd4559 = viewModelReady ? getDrawableFromResource(btnAction, R.drawable.ic_send_noti) : getDrawableFromResource(btnAction, R.drawable.ic_chat_heart);
        }
        // Example: setViewModel with ready true sets 0x2, the mask test passes and btnAction gets
        // ic_send_noti; a later set(false) on ready sets 0x1 and swaps in ic_chat_heart.
        if ((dirtyFlags & 0x7L) != 0) {
                this.btnAction.setImageDrawable(viewModelReadyViewReadyBtnActionInt0x2FrameMeetingBtnActionInt0x7fd4559);
        }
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
                return onSendingChanged(fieldId);
        }
        return false;
    }
    private boolean onSendingChanged(int fieldId) {
        // ObservableBoolean reports a new value with field id 0; any other id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewModel(ChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of the viewModel property, then schedules executeBindings, which
        // registers on the new model's ready.
        notifyPropertyChanged(kr.syvanor.meetingtalk.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: pending bits become 0x4, which still lies inside the 0x7
            // mask, so everything is re-evaluated.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
