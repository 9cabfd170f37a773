/*
 * Completes ChatViewModel.sendChatImage: after a successful upload it sends the image as a "photo"
 * message and publishes the upload result through uploadResult.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class ChatPhotoUploadObserver extends ApiObserver<ModelPhoto.UploadResult> {
    final ChatViewModel chatViewModel;
    final String id;

    ChatPhotoUploadObserver(ChatViewModel chatViewModel, Context context, String id) {
        super(context);
        this.chatViewModel = chatViewModel;
        this.id = id;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (state == 1) {
            ModelPhoto.UploadResult data = value;
            // image_ind is sent as a decimal string, e.g. 42 becomes "42"; id, the peer id from
            // sendChatImage, goes in as msgId. sendPoints sets LOADING, which the COMPLETE below
            // then replaces while that send is still running.
            chatViewModel.sendPoints("photo", id, String.format("%d", data.getImage_ind()));
            chatViewModel.uploadResult.setValue(data);
            chatViewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            chatViewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
