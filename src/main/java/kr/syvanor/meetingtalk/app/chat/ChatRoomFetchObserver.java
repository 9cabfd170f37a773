/*
 * Completes ChatViewModel.refresh. On success it sets COMPLETE, stamps the given user's id and
 * nickname onto the fetched room, sets its ignore-block flag and publishes it through chatRoom. On
 * failure it sets ERROR, and closes the Activity only when the server reports err_no_chat_room.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;

final class ChatRoomFetchObserver extends ApiObserver<ModelChatRoom> {
    final ChatViewModel chatViewModel;
    final ModelUser user;

    ChatRoomFetchObserver(ChatViewModel chatViewModel, Context context, ModelUser user) {
        super(context);
        this.chatViewModel = chatViewModel;
        this.user = user;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);

            ModelChatRoom chatroom = value;
            // The peer fields come from the user passed to refresh, not from the response, which
            // is how loadChatRoom keeps the known nickname.
            chatroom.setPeer_id(user.getId());
            chatroom.setPeer_nickname(user.getNickname());
            chatroom.set_ignore_block(true);
            chatViewModel.chatRoom.setValue(chatroom);
        } else {
            // The error is matched by mapping the exception's message through ErrorCode.fromName;
            // any other error keeps the screen open.
            if (error instanceof ServerException
                    && ServerException.ErrorCode.fromName(((ServerException) error).getMessage()) == ServerException.ErrorCode.err_no_chat_room) {
                if (chatViewModel.context instanceof Activity)
                    ((Activity) chatViewModel.context).finish();
            }
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
