/*
 * Copies the friend and block flags and the store list from the reply into the view model, then
 * publishes the whole user and marks the load COMPLETE. A failure only sets ERROR.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelUserOther;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

// 상대 유저 정보(친구/차단 여부, 보관소)를 반영
final class UserInfoObserver extends ApiObserver<ModelUserOther> {
    final PhotoViewModel viewModel;

    UserInfoObserver(PhotoViewModel photoViewModel, Context context) {
        super(context);
        this.viewModel = photoViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (this.state == 1) {
            ModelUserOther user = this.value;
            // The flags and storeList are set before user, so anything that observes user already
            // sees the new values.
            this.viewModel.friend.set(this.value.isFriend());
            this.viewModel.blocked.set(this.value.isBlock());
            // This list is the one SavePhotoObserver later indexes by position.
            this.viewModel.storeList.setValue(this.value.getStore_list());
            this.viewModel.user.setValue(user);
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            return;
        }
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
