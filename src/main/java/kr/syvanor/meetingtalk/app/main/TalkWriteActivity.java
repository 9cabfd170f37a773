/*
 * Lets the user write a talk post: the subject comes from a saved sentence or the talk spinner,
 * with an optional age and photo, and is sent to the server through DataRepository.writeTalk. The
 * activity gets its own MainViewModel, whose state LiveData drives the progress indicator and
 * whose savedTalk LiveData closes the screen with RESULT_OK once a non-null talk arrives. Saved
 * sentences are loaded at startup and can be added through TalkAddDialog or deleted from the list;
 * each request sets LOADING and hands its result to a matching observer, whose Disposable is kept
 * by the view model. A photo is picked in MyPhotoActivity under request 10001 and kept in
 * viewModel.selectedPhoto until submit.
 */
package kr.syvanor.meetingtalk.app.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.app.user.UserBindingAdapters;
import kr.syvanor.meetingtalk.binding.MainViewBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class TalkWriteActivity extends BaseDataBindingActivity<MainViewBinding> {

    MainViewModel viewModel;
    SentenceAdapter sentenceAdapter;
    private Observable.OnPropertyChangedCallback sentenceIndexCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_talk_write;
    }

    @Override
    public final void initViews() {

        // Scoped to this activity, so it is a separate instance from the one the chat room list
        // shares with its activity.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);

        viewModel.state.observe(this, this::handleLoadState);
        viewModel.savedTalk.observe(this, this::onTalkSaved);

        // Any change of the selected sentence redraws every sentence row; the callback is kept in
        // a field so onDestroy can detach it from the view model, which can outlive the activity.
        sentenceIndexCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                sentenceAdapter.notifyDataSetChanged();
            }
        };
        viewModel.selectedSentenceIndex.addOnPropertyChangedCallback(sentenceIndexCallback);

        binding.ivFirst.setOnClickListener(this::onCancelClick);

        binding.tvOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TalkAddDialog talkAddDialog = TalkAddDialog.create(TalkWriteActivity.this, new TalkAddDialog.TalkAddListener() {
                    @Override
                    public final void onTalkSubmitted(String text) {
                        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                        DataRepository repository = RepositoryProvider.create(viewModel.context);
                        // The entered text goes to AddSentenceObserver along with the request; the
                        // sentence list is not changed here.
                        viewModel.addDisposable(repository.addTalkSentence(repository.getUser().getId(), text)
                                .subscribeWith(new AddSentenceObserver(viewModel, viewModel.context, text)));
                    }
                });
                talkAddDialog.show();
            }
        });

        binding.ivThird.setOnClickListener(this::openPhotoPicker);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // the subject comes from the talk list or from the selected sentence
                String content = "";
                // The talk list wins only when sentenceSelected is true and its index is above 0;
                // otherwise a sentence index of 0 or more is used, so with index 2 the content of
                // sentences[2] is sent.
                if (viewModel.sentenceSelected.get().booleanValue() && viewModel.selectedTalkIndex.get().intValue() > 0) {
                    content = viewModel.talkList.get(viewModel.selectedTalkIndex.get().intValue());
                } else if (viewModel.selectedSentenceIndex.get().intValue() >= 0) {
                    content = viewModel.sentences.get(viewModel.selectedSentenceIndex.get().intValue()).getContent();
                }
                // With neither source chosen, content stays empty, a hint toast is shown and no
                // request is made.
                if (content.isEmpty()) {
                    ToastUtil.show(viewModel.context, R.string.talk_subject_hint);
                    return;
                }

                int age;
                // Age is 0 when the age option is off or the selected age is 0.
                if (viewModel.ageEnabled.get().booleanValue() && viewModel.selectedAge.get().intValue() > 0) {
                    age = viewModel.selectedAge.get().intValue();
                } else {
                    age = 0;
                }
                // Without a photo, index 0 and an empty URL are sent.
                int imageIndex = viewModel.selectedPhoto != null ? viewModel.selectedPhoto.getImg_ind() : 0;
                viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                String imageUrl = viewModel.selectedPhoto == null ? "" : viewModel.selectedPhoto.getImg_url();
                DataRepository repository = RepositoryProvider.create(viewModel.context);
                // WriteTalkObserver gets the content, image URL, age and repository with the
                // request.
                viewModel.addDisposable(repository.writeTalk(repository.getUser().getId(), content, imageIndex, age)
                        .subscribeWith(new WriteTalkObserver(viewModel, viewModel.context, content, imageUrl, age, repository)));
            }
        });

        // Eleven entries, "0" through "10", so each spinner position equals the number it shows.
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            list.add(String.valueOf(i));
        }
        ArrayAdapter adapterAge = new ArrayAdapter(
                this, android.R.layout.simple_spinner_item, list);
        adapterAge.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerAge.setAdapter(adapterAge);

        UserBindingAdapters adapterTalk =
                new UserBindingAdapters(this, new ArrayList<>());
        adapterTalk.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerTalk.setAdapter(adapterTalk);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sentenceAdapter = new SentenceAdapter(this, new ArrayList<>());
        sentenceAdapter.listener = new SentenceAdapter.SentenceListener() {
            @Override
            public final void onSentenceDelete(int position) {
                ModelTalk.ModelSentence sentence = viewModel.sentences.get(position);
                viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
                DataRepository repository = RepositoryProvider.create(viewModel.context);
                viewModel.addDisposable(repository.deleteTalkSentence(repository.getUser().getId(), sentence.getInd())
                        .subscribeWith(new DeleteSentenceObserver(viewModel, viewModel.context, position)));
            }

            @Override
            public final void onSentenceSelect(int position, ModelTalk.ModelSentence sentence) {
                // Unticking a sentence sets the index to -1, so submit then needs the talk list or
                // shows the hint.
                if (!sentence.is_selected()) {
                    viewModel.selectedSentenceIndex.set(-1);
                    return;
                }

                // Choosing a sentence turns off talk-list mode and unselects ivSecond, so submit
                // uses this sentence.
                viewModel.selectedSentenceIndex.set(position);
                viewModel.sentenceSelected.set(false);
                binding.ivSecond.setSelected(false);
            }
        };
        binding.recyclerView.setAdapter(sentenceAdapter);

        binding.spinnerAge.setSelection(0);
        binding.spinnerTalk.setSelection(0);

        // load the user's saved sentences
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(repository.getTalkSentences(repository.getUser().getId())
                .subscribeWith(new TalkSentencesObserver(viewModel, viewModel.context)));
    }

    private void handleLoadState(final BaseViewModel.LoadState state) {
        // Every state other than LOADING hides the progress indicator.
        if (state == BaseViewModel.LoadState.LOADING) showProgress();
        else hideProgress();
    }

    private void onTalkSaved(final ModelTalk savedTalk) {
        // Null values are ignored, so only a saved talk closes the screen.
        if (savedTalk == null) return;

        setResult(RESULT_OK);
        finish();
    }

    private void openPhotoPicker(final View view) {
        Intent intent = new Intent(this, MyPhotoActivity.class);
        // INTENT_TYPE 1 and the current photo, when there is one, go to the picker.
        intent.putExtra("INTENT_TYPE", 1);
        if (viewModel.selectedPhoto != null) intent.putExtra("INTENT_IMAGES", viewModel.selectedPhoto);
        startActivityForResult(intent, 10001);
    }

    private void onCancelClick(final View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null && sentenceIndexCallback != null) {
            viewModel.selectedSentenceIndex.removeOnPropertyChangedCallback(sentenceIndexCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the photo picker is handled.
        if (requestCode != 10001 || resultCode != RESULT_OK) return;

        // A successful return without data clears the photo and shows the bg_photo placeholder
        // again.
        if (data == null) {
            viewModel.selectedPhoto = null;
            ImageLoader.load(this, binding.ivThird, "", R.drawable.bg_photo);
            return;
        }

        ModelPhoto photo = (ModelPhoto) data.getSerializableExtra("INTENT_IMAGES");
        // Data without a photo leaves the current selection unchanged.
        if (photo == null) return;

        viewModel.selectedPhoto = photo;
        ImageLoader.load(this, binding.ivThird, photo.getImg_url(), R.drawable.bg_photo);
    }

}
