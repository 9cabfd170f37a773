/*
 * Replaces PayViewModel's gifticon list with the items of a paged list reply. A success sets
 * COMPLETE, then clears and refills the list, so only the latest reply's items remain. A failed
 * call leaves the list untouched and sets ERROR.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import java.util.List;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

public final class GifticonObserver extends ApiObserver<BasePageListModel<ModelGifticon>> {

    final PayViewModel viewModel;

    public GifticonObserver(PayViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            List<ModelGifticon> list = value.list;
            viewModel.gifticons.clear();
            viewModel.gifticons.addAll(list);
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
