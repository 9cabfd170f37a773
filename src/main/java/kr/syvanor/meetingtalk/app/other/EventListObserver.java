/*
 * Handles the response to an event-list request for CustomerViewModel. It reads the state and
 * value that ApiObserver holds for the finished request. On success it replaces the events list
 * with the page's items and sets COMPLETE; otherwise it only sets ERROR.
 */
package kr.syvanor.meetingtalk.app.other;

import android.content.Context;

import java.util.List;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BasePageListModel;
import kr.syvanor.meetingtalk.data.model.ModelEvent;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

public final class EventListObserver extends ApiObserver<BasePageListModel<ModelEvent>> {

    final CustomerViewModel viewModel;

    public EventListObserver(CustomerViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            // Clearing before addAll replaces the list instead of appending to it, so loading
            // again does not duplicate entries.
            this.viewModel.events.clear();
            List list = ((BasePageListModel) this.value).list;
            this.viewModel.events.addAll(list);
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }

    }
}
