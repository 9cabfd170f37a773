/*
 * Completes ChatViewModel.receiveCoin: on success it records the accepted point on the open room,
 * reloads newer messages and calls leaveChatRoom with roomId; on failure it sets ERROR and closes
 * the Activity when context is one.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class ChatCoinAcceptObserver extends ApiObserver<BaseModel> {
    final ChatViewModel chatViewModel;
    final int point;
    final String roomId;

    ChatCoinAcceptObserver(ChatViewModel chatViewModel, Context context, int point, String roomId) {
        super(context);
        this.chatViewModel = chatViewModel;
        this.point = point;
        this.roomId = roomId;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Changes the room object in place without setValue, so chatRoom observers are not
            // notified by this step.
            chatViewModel.chatRoom.getValue().setReceive_point(point);
            chatViewModel.loadChatMessages(true);
            // roomId carries the peer id that receiveCoin passes in.
            chatViewModel.leaveChatRoom(roomId);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
            if (chatViewModel.context instanceof Activity)
                ((Activity) chatViewModel.context).finish();
        }
    }
}
