/*
 * Fills PayViewModel's coin charge item list from a paged list reply. On success the observable
 * list is cleared and refilled, so it holds only the latest reply's items rather than adding pages
 * together. On failure the list is left as it was and the state becomes ERROR.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import java.util.List;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelCoinChargeItem;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class CoinChargeItemsObserver extends ApiObserver<BasePageListModel<ModelCoinChargeItem>> {

    final PayViewModel viewModel;

    CoinChargeItemsObserver(PayViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            List<ModelCoinChargeItem> list = value.list;
            viewModel.coinChargeItems.clear();
            viewModel.coinChargeItems.addAll(list);
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
