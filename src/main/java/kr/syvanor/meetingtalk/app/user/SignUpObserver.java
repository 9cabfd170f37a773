/*
 * Chains two requests. After sign-up completes with state 1, it logs in with the device id given
 * at construction plus the stored push token and coordinates. A login that returns a user stores
 * it, marks the device logged in and opens MainActivity in a new cleared task, finishing the
 * current screen if it is an Activity. A failure at either step posts ERROR and stops there.
 */
package kr.syvanor.meetingtalk.app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.main.MainActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * Result of the sign-up (user.php type=register). Once registered, the device logs in as on the
 * splash and the app goes on to the main screen with the new user stored.
 */
public final class SignUpObserver extends ApiObserver<BaseModel> {
    final UserViewModel viewModel;
    final String nickname;
    final String deviceId;

    public SignUpObserver(UserViewModel viewModel, Context context, String nickname, String deviceId) {
        super(context);
        this.viewModel = viewModel;
        this.nickname = nickname;
        this.deviceId = deviceId;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state != 1) {
            viewModel.state.postValue(BaseViewModel.LoadState.ERROR);
            return;
        }
        // A new repository is created for the login. The inner observer captures it and stores the
        // user through it.
        final DataRepository repository = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(repository.login(deviceId, repository.getPushToken(),
                repository.getLatitude(), repository.getLongitude())
                .subscribeWith(new ApiObserver<ModelUser>(viewModel.context) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // State 1 without a body counts as a failure, so no null user is ever
                        // stored.
                        if (state != 1 || value == null) {
                            viewModel.state.postValue(BaseViewModel.LoadState.ERROR);
                            return;
                        }
                        repository.setUser(value);
                        repository.setLoggedIn(true);
                        viewModel.state.postValue(BaseViewModel.LoadState.COMPLETE);
                        Intent intent = new Intent(viewModel.context, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the screens below from the back stack,
                        // so going back from the main screen does not return to sign-up.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        viewModel.context.startActivity(intent);
                        if (viewModel.context instanceof Activity) {
                            ((Activity) viewModel.context).finish();
                        }
                    }
                }));
    }
}
