/*
 * Completes ChatViewModel.sendCoin. On success it shows the amount in a toast, stores point and
 * the peer id as the room's receive_point and receive_id, re-publishes the room and sets COMPLETE;
 * otherwise it sets ERROR.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class ChatCoinSetObserver extends ApiObserver<BaseModel> {
    final ChatViewModel chatViewModel;
    final int point;

    ChatCoinSetObserver(ChatViewModel chatViewModel, Context context, int point) {
        super(context);
        this.chatViewModel = chatViewModel;
        this.point = point;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            // The string resource is a format whose one argument receives point as text, e.g. 30
            // becomes "30".
            String text = String.format(chatViewModel.context.getString(R.string.chatmsg_me_set_chatroom_coin), String.valueOf(point));
            ToastUtil.show(chatViewModel.context, text);
            ModelChatRoom data = chatViewModel.chatRoom.getValue();
            data.setReceive_point(point);
            // With receive_id set to the peer, a later sendPoints in this room deducts
            // receive_point from the local user's point.
            data.setReceive_id(data.getPeer_id());
            chatViewModel.chatRoom.setValue(data);
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
