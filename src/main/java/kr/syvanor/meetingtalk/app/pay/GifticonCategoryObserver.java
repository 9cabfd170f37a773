/*
 * Loads gifticon categories into PayViewModel from a paged list reply. On success the state is set
 * to COMPLETE before the category list is cleared and refilled, so a state observer that runs
 * inside setValue still sees the old entries. On failure the list is kept and the state becomes
 * ERROR.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;

import java.util.List;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelGifticon;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

public final class GifticonCategoryObserver extends ApiObserver<BasePageListModel<ModelGifticon.ModelGifticonCategory>> {

    final PayViewModel viewModel;

    public GifticonCategoryObserver(PayViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            List<ModelGifticon.ModelGifticonCategory> list = value.list;
            viewModel.gifticonCategories.clear();
            viewModel.gifticonCategories.addAll(list);

        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
