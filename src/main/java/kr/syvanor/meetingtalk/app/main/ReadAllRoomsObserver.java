/*
 * Runs when the read-all request completes: with state 1 it zeroes each listed room's unread count
 * and the unreadCount total, marks COMPLETE and calls refreshList. Any other state only sets ERROR
 * and leaves the rooms untouched.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelChatRoom;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of marking every chat room read: the listed rooms lose their unread counts and the
 * counters are fetched again.
 */
public final class ReadAllRoomsObserver extends ApiObserver<BaseModel> {

    final MainViewModel viewModel;

    public ReadAllRoomsObserver(MainViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            for (int i = 0; i < this.viewModel.chatRooms.size(); i++) {
                ModelChatRoom room = this.viewModel.chatRooms.get(i);
                // Null rooms and rooms already at zero are skipped, so with counts 3, 0, 5 only
                // indices 0 and 2 are written.
                if (room != null && room.getUnread_cnt() != 0) {
                    room.setUnread_cnt(0);
                    // The same object is set back so that a list reporting changes sees one at
                    // index i.
                    this.viewModel.chatRooms.set(i, room);
                }
            }
            this.viewModel.unreadCount.set(0);
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            this.viewModel.refreshList();
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
