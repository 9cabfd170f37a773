package kr.syvanor.meetingtalk.app.user;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import java.io.File;
import java.util.Arrays;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.other.WebViewActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

/**
 * The user form behind sign-up (UserSignUpBinding) and profile edit (UserProfileBinding). The two
 * bindings name some members differently; those names are kept here as the same objects
 * (intro = hint, talkSubject = subjectIndex, talkSubjects = subjects).
 * Spinner positions: age position p means age p + 19, subject position 0 is the placeholder.
 */
public class UserViewModel extends BaseViewModel {

    public UserFormView view;

    /** Path of a picked photo; the screens upload it when it is set. */
    public final ObservableField<String> imagePath = new ObservableField<>();
    /** Posted with the stored user once a profile edit has been saved. */
    public final MutableLiveData<ModelUser> user = new MutableLiveData<>();
    /** The uploaded or chosen profile photo; null while there is none. */
    public ModelPhoto photo;

    public final ObservableField<String> nickname = new ObservableField<>();
    /** The nickname check's message under the nickname; empty hides the row. */
    public final ObservableField<String> hint = new ObservableField<>("");
    public final ObservableField<String> intro = hint;
    public final ObservableField<ModelUser.UserSex> sex = new ObservableField<>();
    public final ObservableField<Integer> age = new ObservableField<>(0);
    public final ObservableField<Integer> subjectIndex = new ObservableField<>(0);
    public final ObservableField<Integer> talkSubject = subjectIndex;
    public final ObservableList<String> subjects = new ObservableArrayList<>();
    public final ObservableList<String> talkSubjects = subjects;
    public final ObservableField<Boolean> nicknameAvailable = new ObservableField<>(false);
    public final ObservableBoolean needDuplicateCheck = new ObservableBoolean(true);
    public final ObservableField<Boolean> agreePrivacy = new ObservableField<>(false);
    public final ObservableField<Boolean> agreeTerms = new ObservableField<>(false);
    public final ObservableField<Boolean> agreeAge = new ObservableField<>(false);

    public UserViewModel() {
        // an edited nickname has to be checked again
        nickname.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setDirty(false);
                hint.set("");
            }
        });
    }

    /**
     * Fills the subject list and, when a user is stored (profile edit), the form from that user.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        subjects.clear();
        subjects.addAll(Arrays.asList(context.getResources().getStringArray(R.array.core_talk_subjects)));

        ModelUser stored = RepositoryProvider.create(context).getUser();
        if (stored != null) {
            nickname.set(stored.getNickname());
            sex.set(stored.getUserSex());
            int agePosition = stored.getAge() - 19;
            age.set(agePosition >= 1 && agePosition <= 41 ? agePosition : 0);
            subjectIndex.set(Math.max(0, subjects.indexOf(stored.getProfile_msg())));
        }
    }

    /**
     * true: the nickname is the user's own and counts as checked; false: it must be checked.
     */
    public void setDirty(boolean checked) {
        nicknameAvailable.set(checked);
        needDuplicateCheck.set(!checked);
    }

    public void uploadImage(File file) {
        DataRepository repository = RepositoryProvider.create(context);
        ModelUser stored = repository.getUser();
        String id = stored != null ? stored.getId() : ToastUtil.getDeviceId(context);
        state.postValue(LoadState.LOADING);
        addDisposable(repository.uploadPhoto(id, file)
                .subscribeWith(new ApiObserver<ModelPhoto.UploadResult>(context) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (state == 1) {
                            ModelPhoto uploaded = new ModelPhoto();
                            uploaded.setImg_ind(value.getImage_ind());
                            uploaded.setImg_url(value.getImage_url());
                            photo = uploaded;
                            UserViewModel.this.state.postValue(LoadState.COMPLETE);
                        } else {
                            photo = null;
                            imagePath.set(null);
                            UserViewModel.this.state.postValue(LoadState.ERROR);
                        }
                    }
                }));
    }

    /**
     * Checks the nickname: 3 to 6 characters, then free on the server. On profile edit
     * (newUser false) the user's own nickname passes without asking.
     */
    public void checkNickname(boolean newUser) {
        if (view != null) {
            view.hideKeyboard();
        }
        final String name = nickname.get();
        if (name == null || name.length() < 3 || name.length() > 6) {
            setDirty(false);
            hint.set(context.getString(R.string.nickname_error_length_limit));
            return;
        }
        DataRepository repository = RepositoryProvider.create(context);
        ModelUser stored = repository.getUser();
        if (!newUser && stored != null && name.equals(stored.getNickname())) {
            setDirty(true);
            hint.set(context.getString(R.string.nickname_hint1));
            return;
        }
        state.postValue(LoadState.LOADING);
        addDisposable(repository.callAction(name)
                .subscribeWith(new ApiObserver<BaseModel>(context, (byte) 0) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // a reply for a nickname edited meanwhile is dropped
                        if (name.equals(nickname.get())) {
                            setDirty(state == 1);
                            hint.set(context.getString(state == 1 ? R.string.nickname_hint1
                                    : R.string.nickname_error_already_used));
                        }
                        UserViewModel.this.state.postValue(state == 1 ? LoadState.COMPLETE : LoadState.ERROR);
                    }
                }));
    }

    public void checkDuplicate(boolean newUser) {
        checkNickname(newUser);
    }

    public void onPhotoClick() {
        if (view != null) {
            view.openPhotoPicker();
        }
    }

    public void selectPhoto() {
        onPhotoClick();
    }

    public void selectMan() {
        sex.set(ModelUser.UserSex.man);
    }

    public void selectWoman() {
        sex.set(ModelUser.UserSex.woman);
    }

    /** 0 privacy, 1 terms, 2 age. */
    public void toggleAgreement(int which) {
        ObservableField<Boolean> agreement = which == 0 ? agreePrivacy : which == 1 ? agreeTerms : agreeAge;
        agreement.set(!Boolean.TRUE.equals(agreement.get()));
    }

    /** Shows the agreement text; the app has one page (INTENT_TYPE 0) for all three. */
    public void openAgreement(int which) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("INTENT_TYPE", 0);
        context.startActivity(intent);
    }
}
