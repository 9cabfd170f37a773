/*
 * Reports the result of saving a sentence to the MainViewModel that started it: success sets state
 * COMPLETE and adds the returned sentence to sentences, while failure only sets ERROR.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of saving a new sentence; it is added at the end of the list.
 */
final class AddSentenceObserver extends ApiObserver<ModelTalk.ModelSentence> {

    final MainViewModel viewModel;
    final String text;

    AddSentenceObserver(MainViewModel viewModel, Context context, String text) {
        super(context);
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            ModelTalk.ModelSentence sentence = this.value;
            // A reply without content falls back to the text the user submitted, so the new row
            // still shows it.
            if (sentence.getContent() == null) sentence.setContent(this.text);
            this.viewModel.sentences.add(sentence);
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
