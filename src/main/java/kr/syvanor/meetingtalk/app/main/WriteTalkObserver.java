/*
 * Once the write-talk request completes with state 1, it marks the view model COMPLETE. It then
 * fills the empty fields of the returned talk from the values given at construction and from the
 * stored user, and posts the talk to savedTalk. Any other state only marks ERROR. The content,
 * image URL and point passed in are those the caller sent, and they are used only as fallbacks.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of writing a talk. The saved talk is completed from what was sent and from the writer,
 * then handed to savedTalk, which closes the writing screen.
 */
final class WriteTalkObserver extends ApiObserver<ModelTalk> {

    final MainViewModel viewModel;
    final String content;
    final String imageUrl;
    final int point;
    final DataRepository repository;

    WriteTalkObserver(MainViewModel viewModel, Context context, String content, String imageUrl, int point, DataRepository repository) {
        super(context);
        this.viewModel = viewModel;
        this.content = content;
        this.imageUrl = imageUrl;
        this.point = point;
        this.repository = repository;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            ModelTalk talk = this.value;
            ModelUser writer = this.repository.getUser();
            // Each field is filled only when the response left it null, so values that came back
            // are kept. The id and nickname fall back to the stored user's.
            if (talk.getId() == null) talk.setId(writer.getId());
            if (talk.getNickname() == null) talk.setNickname(writer.getNickname());
            if (talk.getContent() == null) talk.setContent(this.content);
            if (talk.getPhoto_url() == null) talk.setPhoto_url(this.imageUrl);
            // Point 0 counts as missing: a response point of 0 with 30 sent yields 30, while a
            // response point of 20 stays 20.
            if (talk.getPoint() == 0) talk.setPoint(this.point);
            this.viewModel.savedTalk.setValue(talk);
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
