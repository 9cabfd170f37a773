/*
 * Delivers the refund details reply to PayViewModel. Success sets COMPLETE and then posts the
 * reply value to refundInfo. On failure refundInfo keeps its previous value and the state becomes
 * ERROR.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelRefundInfo;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class RefundInfoObserver extends ApiObserver<ModelRefundInfo> {

    final PayViewModel viewModel;

    RefundInfoObserver(PayViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            viewModel.refundInfo.setValue(value);
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
