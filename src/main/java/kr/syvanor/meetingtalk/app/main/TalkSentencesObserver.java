package kr.syvanor.meetingtalk.app.main;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * The subjects and the user's saved sentences for the talk writing screen. The subject spinner
 * starts with the hint, which is never taken as a subject.
 */
final class TalkSentencesObserver extends ApiObserver<ModelTalk.ModelTalkContentList> {

    final MainViewModel viewModel;

    TalkSentencesObserver(MainViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            this.viewModel.talkList.clear();
            this.viewModel.talkList.add(this.viewModel.context.getString(R.string.talk_subject_hint));
            if (this.value.getTitle_list() != null)
                this.viewModel.talkList.addAll(this.value.getTitle_list());
            this.viewModel.sentences.clear();
            if (this.value.getList() != null)
                this.viewModel.sentences.addAll(this.value.getList());
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
