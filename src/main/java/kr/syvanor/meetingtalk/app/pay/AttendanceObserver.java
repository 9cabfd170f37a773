/*
 * Handles the reply to an attendance check for PayViewModel. On success it sets COMPLETE, adds the
 * attendance reward to the point balance and shows a confirmation toast. Otherwise it only sets
 * ERROR.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class AttendanceObserver extends ApiObserver<BaseModel> {

    final PayViewModel viewModel;
    final DataRepository repository;

    AttendanceObserver(PayViewModel viewModel, Context context, DataRepository repository) {
        super(context);
        this.viewModel = viewModel;
        this.repository = repository;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // The reward amount is read from the repository's user when the reply arrives. Setting
            // pointBalance also saves the new total to that user, through the callback
            // PayViewModel.init registers.
            viewModel.pointBalance.set(viewModel.pointBalance.get() + repository.getUser().getSystem_point().getAttendance());
            ToastUtil.showToast(viewModel.context, R.string.rollcheck_successfully);
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }

    }

}
