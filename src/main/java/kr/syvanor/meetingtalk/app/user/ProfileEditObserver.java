/*
 * When the profile edit completes, it updates the stored user with the subject, nickname and age
 * given at construction. If the view model holds a photo, it also takes that photo's image URL,
 * heart and confirm values. The user is saved back to the repository, then COMPLETE and the user
 * are posted. A state other than 1, or no stored user, posts ERROR and changes nothing.
 */
package kr.syvanor.meetingtalk.app.user;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of the profile edit (user.php type=profile): the stored user takes the sent subject,
 * nickname, age and photo and is posted to viewModel.user.
 */
public final class ProfileEditObserver extends ApiObserver<ModelUser> {
    final UserViewModel viewModel;
    final DataRepository repository;
    final String subject;
    final String nickname;
    final int age;

    public ProfileEditObserver(UserViewModel viewModel, Context context, DataRepository repository,
                           String subject, String nickname, int age) {
        super(context);
        this.viewModel = viewModel;
        this.repository = repository;
        this.subject = subject;
        this.nickname = nickname;
        this.age = age;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ModelUser user = repository.getUser();
        if (state != 1 || user == null) {
            viewModel.state.postValue(BaseViewModel.LoadState.ERROR);
            return;
        }
        // The subject is stored as the profile message.
        user.setProfile_msg(subject);
        user.setNickname(nickname);
        user.setAge(age);
        // Without a photo in the view model, the previous profile images stay as stored.
        if (viewModel.photo != null) {
            user.setProfile_img(viewModel.photo.getImg_url());
            user.setProfile_img_heart(viewModel.photo.getImg_heart());
            user.setProfile_img_confirm(viewModel.photo.getImg_confirm());
        }
        repository.setUser(user);
        viewModel.state.postValue(BaseViewModel.LoadState.COMPLETE);
        viewModel.user.postValue(user);
    }
}
