/*
 * Handles the end of a request whose success signs the user out. When the inherited state is 1, it
 * marks the view model COMPLETE, shows a toast, drops the stored user and restarts at the signup
 * screen; any other state marks it ERROR. It works through the view model's state and context,
 * which it shares with the settings screen.
 */
package kr.syvanor.meetingtalk.app.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.user.SignupActivity;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class LogoutObserver extends ApiObserver<BaseModel> {
    private final SettingViewModel viewModel;

    LogoutObserver(SettingViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if(state == 1) {
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);

            DataRepository repository = RepositoryProvider.create(viewModel.context);
            ToastUtil.showToast(viewModel.context, R.string.exit_successfully);
            repository.setUser(null);
            Intent intent = new Intent(viewModel.context, SignupActivity.class);
            // CLEAR_TASK only works together with NEW_TASK, and together they empty the back stack
            // so Back cannot return to the old screens. NEW_TASK also lets a non-Activity context
            // start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            viewModel.context.startActivity(intent);
            // The context may not be an Activity, so the current screen is finished only when it
            // really is one.
            if(viewModel.context instanceof Activity)
                ((Activity) viewModel.context).finish();
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
