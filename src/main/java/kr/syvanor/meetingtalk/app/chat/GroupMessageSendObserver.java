/*
 * Handles the reply to a group message send for ChatViewModel: success sets COMPLETE, shows a sent
 * toast and finishes the Activity when context is one; failure only sets ERROR, so the screen
 * stays open for another try.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class GroupMessageSendObserver extends ApiObserver<BaseModel> {
    final ChatViewModel chatViewModel;

    GroupMessageSendObserver(ChatViewModel chatViewModel, Context context) {
        super(context);
        this.chatViewModel = chatViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            ToastUtil.show(chatViewModel.context, R.string.send_noti_successfully);
            if (chatViewModel.context instanceof Activity) {
                ((Activity) chatViewModel.context).finish();
            }
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
