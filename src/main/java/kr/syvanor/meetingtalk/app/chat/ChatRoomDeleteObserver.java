/*
 * Completes ChatViewModel.removeChatRoom: success sets COMPLETE and raises closeRequested, failure
 * sets ERROR.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class ChatRoomDeleteObserver extends ApiObserver<BaseModel> {
    final ChatViewModel chatViewModel;

    ChatRoomDeleteObserver(ChatViewModel chatViewModel, Context context) {
        super(context);
        this.chatViewModel = chatViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Nothing is closed here; whatever watches closeRequested has to act on it.
            chatViewModel.closeRequested.set(true);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
