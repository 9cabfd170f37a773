/*
 * Completes ChatViewModel.toggleFriend. On success the response status is written to the room's
 * is_friend, user_relation is cleared, a toast matching the status is shown and the room is
 * re-published so chatRoom observers see it; otherwise state becomes ERROR.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class ChatFriendToggleObserver extends ApiObserver<ModelRelation> {
    final ChatViewModel chatViewModel;

    ChatFriendToggleObserver(ChatViewModel chatViewModel, Context context) {
        super(context);
        this.chatViewModel = chatViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            ModelChatRoom data = chatViewModel.chatRoom.getValue();
            // Clearing user_relation drops any earlier "b" or "n" that toggleBlockUser wrote to
            // this room.
            data.setUser_relation(null);
            data.setIs_friend(value.getStatus());
            // Any status other than 1 is treated as a removal.
            if (value.getStatus() == 1) {  // Friend successfully
                ToastUtil.show(chatViewModel.context, R.string.friend_add_successfully);
            } else {  // Unfriend successfully
                ToastUtil.show(chatViewModel.context, R.string.friend_remove_successfully);
            }
            chatViewModel.chatRoom.setValue(data);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
