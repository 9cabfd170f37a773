/*
 * Deletes a talk once the user says yes in the removal dialog opened by TalkItemListener, and
 * reports the outcome through MainViewModel.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.DialogInterface;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelTalk;

final class RemoveTalkClickListener implements DialogInterface.OnClickListener {
    final TalkItemListener outer;
    final ModelTalk selectedTalk;

    RemoveTalkClickListener(TalkItemListener outer, ModelTalk talk) {
        this.outer = outer;
        selectedTalk = talk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainViewModel viewModel = outer.fragment.viewModel;
        ModelTalk talk = selectedTalk;

        // The state goes to LOADING before the request starts. The result of the deletion,
        // together with the removed talk, is handled by the view model's LoadTalkObserver, and
        // addDisposable ties the subscription to the view model.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        viewModel.addDisposable(RepositoryProvider.create(viewModel.context)
                .deleteTalk(talk.getId())
                .subscribeWith(viewModel.new LoadTalkObserver(viewModel.context, talk)));
    }
}
