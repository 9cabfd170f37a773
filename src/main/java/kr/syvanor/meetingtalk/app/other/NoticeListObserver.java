/*
 * Handles the response to a notice-list request. On success it sets COMPLETE and fills the view
 * model's notices from the page's list; on any other state it sets ERROR and leaves the current
 * notices as they are.
 */
package kr.syvanor.meetingtalk.app.other;

import android.content.Context;

import java.util.List;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelNotice;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

public final class NoticeListObserver extends ApiObserver<BasePageListModel<ModelNotice>> {

    final CustomerViewModel viewModel;

    public NoticeListObserver(CustomerViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Clearing and then adding replaces the old page, so a repeated load shows each notice
            // only once.
            this.viewModel.notices.clear();
            List list = ((BasePageListModel) this.value).list;
            this.viewModel.notices.addAll(list);
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }

    }
}
