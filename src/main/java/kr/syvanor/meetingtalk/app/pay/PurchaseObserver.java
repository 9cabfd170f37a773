/*
 * Handles the server's reply about a store billing purchase. On success it adds amount to the
 * point balance, marks the stored user as paid and posts the billing Purchase to purchaseResult.
 * On failure it shows an error toast, except for one exact server reply, which still posts the
 * Purchase.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class PurchaseObserver extends ApiObserver<BaseModel> {

    final PayViewModel viewModel;

    final int amount;
    final DataRepository repository;
    final Purchase purchase;

    PurchaseObserver(PayViewModel viewModel, Context context, int amount, DataRepository repository, Purchase purchase) {
        super(context, (byte) 0);
        this.viewModel = viewModel;
        this.amount = amount;
        this.repository = repository;
        this.purchase = purchase;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Cleared before branching, so the flag is false after success and failure alike.
        viewModel.isRequesting = false;
        if (state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            viewModel.pointBalance.set(viewModel.pointBalance.get() + amount);
            //결재 성공으로 표식
            ModelUser user = repository.getUser();
            user.setPayed_flag(1);
            repository.setUser(user);

            viewModel.purchaseResult.setValue(purchase);
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
            boolean success = false;
            if (this.error instanceof ServerException) {
                ServerException se = (ServerException)this.error;
                // A ServerException counts as accepted only when its result and message equal the
                // two exact strings checked here. The Purchase is then posted as on success, but
                // the balance and paid flag are left alone and no toast is shown.
                if(se.result != null && se.result.equals("succees") && se.getMessage().equals("eee")) {
                    viewModel.purchaseResult.setValue(purchase);
                    success = true;
                }
            }
            if(!success)
                ToastUtil.showToast(viewModel.context, R.string.point_purchase_error);
        }

    }

}
