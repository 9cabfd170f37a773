/*
 * Completes removal of one friend from the manager list. On success it removes that friend from
 * friends, flags a ChatUserMgrActivity context as changed and shows a toast; otherwise state
 * becomes ERROR.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelFriend;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class FriendRemoveObserver extends ApiObserver<ModelRelation> {
    final ChatViewModel chatViewModel;
    final ModelFriend friend;

    FriendRemoveObserver(ChatViewModel chatViewModel, Context context, ModelFriend friend) {
        super(context);
        this.chatViewModel = chatViewModel;
        this.friend = friend;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Removal matches by the list's equality test; a friend no longer in the list leaves
            // it unchanged, and a trailing null placeholder is kept.
            chatViewModel.friends.remove(friend);
            // Tells the screen that opened the manager to reload its rooms.
            if (chatViewModel.context instanceof ChatUserMgrActivity)
                ((ChatUserMgrActivity) chatViewModel.context).resultChanged = true;
            ToastUtil.show(chatViewModel.context, R.string.friend_remove_successfully);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
