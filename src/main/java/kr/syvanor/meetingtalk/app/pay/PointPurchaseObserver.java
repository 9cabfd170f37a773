/*
 * Handles the reply to spending points on a purchase for PayViewModel. Success sets pointPurchased
 * and COMPLETE and does not change the balance. A failure whose server message maps to
 * err_need_point shows the coin shortage toast, any other failure goes to showError, and both end
 * in ERROR.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class PointPurchaseObserver extends ApiObserver<BaseModel> {

    final PayViewModel viewModel;

    PointPurchaseObserver(PayViewModel viewModel, Context context) {
        super(context, (byte) 0);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.pointPurchased.set(true);
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            if (this.error instanceof ServerException && ServerException.ErrorCode.fromName(((ServerException) this.error).getMessage()) == ServerException.ErrorCode.err_need_point) {
                ToastUtil.showToast(viewModel.context, R.string.coin_shortage_error);
            } else
                showError(this.error);
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }

}
