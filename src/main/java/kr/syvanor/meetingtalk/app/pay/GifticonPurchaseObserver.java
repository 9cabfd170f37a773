/*
 * Applies the result of buying a gifticon with points to PayViewModel. The bought gifticon is kept
 * so its price can be taken off the point balance when the reply arrives. gifticonPurchased
 * reports to the screen whether the purchase went through.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class GifticonPurchaseObserver extends ApiObserver<BaseModel> {

    final PayViewModel viewModel;
    final ModelGifticon gifticon;

    public GifticonPurchaseObserver(PayViewModel viewModel, Context context, ModelGifticon gifticon) {
        super(context);
        this.viewModel = viewModel;
        this.gifticon = gifticon;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // The balance is lowered locally by the price instead of being fetched again. The init
            // callback then saves it to the stored user.
            viewModel.pointBalance.set(viewModel.pointBalance.get() - gifticon.getPrice());
            viewModel.gifticonPurchased.set(true);
        } else {

            // A server error whose message maps to err_verify_point shows a wait toast and still
            // deducts the price. gifticonPurchased is set false in every failure case.
            if (this.error instanceof ServerException && ServerException.ErrorCode.fromName(((ServerException) this.error).getMessage()) == ServerException.ErrorCode.err_verify_point) {
                ToastUtil.showToast(viewModel.context, R.string.please_wait);
                viewModel.pointBalance.set(viewModel.pointBalance.get() - gifticon.getPrice());
            }

            viewModel.gifticonPurchased.set(false);
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
