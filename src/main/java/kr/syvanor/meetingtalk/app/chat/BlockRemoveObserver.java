/*
 * Handles the server's reply to removing one user from the block list, on behalf of ChatViewModel.
 * On success it drops that user from blockedUsers, flags a ChatUserMgrActivity context as changed
 * and shows a toast; otherwise it sets the view model's state to ERROR.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelBlockUser;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class BlockRemoveObserver extends ApiObserver<ModelRelation> {
    final ChatViewModel chatViewModel;
    final ModelBlockUser blockedUser;

    BlockRemoveObserver(ChatViewModel chatViewModel, Context context, ModelBlockUser blockedUser) {
        super(context);
        this.chatViewModel = chatViewModel;
        this.blockedUser = blockedUser;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state here is ApiObserver's own result field, read after super.onComplete() has run; the
        // view model's LoadState is a different field.
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Removal matches by the list's equality test; a user no longer in the list leaves it
            // unchanged.
            chatViewModel.blockedUsers.remove(blockedUser);
            // Tells the screen that opened the manager to reload its rooms.
            if (chatViewModel.context instanceof ChatUserMgrActivity)
                ((ChatUserMgrActivity) chatViewModel.context).resultChanged = true;
            ToastUtil.show(chatViewModel.context, R.string.block_remove_successfully);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
