/*
 * Applies the reply to a friend add/remove request. The load is marked COMPLETE first. A relation
 * status of 1 sets friend to true with the "added" toast, and any other status sets it to false
 * with the "removed" toast. A failure only sets ERROR.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelRelation;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class FriendToggleObserver extends ApiObserver<ModelRelation> {
    final PhotoViewModel viewModel;

    FriendToggleObserver(PhotoViewModel photoViewModel, Context context) {
        super(context);
        this.viewModel = photoViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Only status 1 counts as friends; 0, 2 or any other value take the removal path.
            if (this.value.getStatus() == 1) {
                ToastUtil.showToast(this.viewModel.context, R.string.friend_add_successfully);
                this.viewModel.friend.set(true);
                return;
            }
            ToastUtil.showToast(this.viewModel.context, R.string.friend_remove_successfully);
            this.viewModel.friend.set(false);
            return;
        }
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
