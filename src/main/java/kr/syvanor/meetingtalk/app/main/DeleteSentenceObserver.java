package kr.syvanor.meetingtalk.app.main;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of deleting the sentence at position. A selection of that sentence is cleared, and a
 * selection further down moves up with its sentence.
 */
final class DeleteSentenceObserver extends ApiObserver<BaseModel> {

    final MainViewModel viewModel;
    final int position;

    DeleteSentenceObserver(MainViewModel viewModel, Context context, int position) {
        super(context);
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            this.viewModel.sentences.remove(this.position);
            int selected = this.viewModel.selectedSentenceIndex.get();
            if (selected == this.position) {
                this.viewModel.selectedSentenceIndex.set(-1);
            } else if (selected > this.position) {
                this.viewModel.selectedSentenceIndex.set(selected - 1);
            }
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
