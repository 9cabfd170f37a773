package kr.syvanor.meetingtalk.app.main;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of deleting one chat room: the room leaves the list and its unread messages leave the
 * total.
 */
final class DeleteRoomObserver extends ApiObserver<BaseModel> {

    final MainViewModel viewModel;
    final ModelChatRoom room;

    DeleteRoomObserver(MainViewModel viewModel, Context context, ModelChatRoom room) {
        super(context);
        this.viewModel = viewModel;
        this.room = room;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            this.viewModel.chatRooms.remove(this.room);
            this.viewModel.unreadCount.set(this.viewModel.unreadCount.get() - this.room.getUnread_cnt());
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
