/*
 * Handles the login response on the splash. State 1 with a user stores that user, keeping the
 * previously stored notification switches, marks the device logged in and moves on through
 * LeaveSplashTask after one second. On failure a ServerException is sorted by kind: failed or
 * blocked accounts get a mail dialog whose confirm ends the app, and registering accounts go to
 * sign-up after one second. Anything else goes to showError, and every failure then posts ERROR.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.content.Context;
import android.os.Handler;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiHelper;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class LoginObserver extends ApiObserver<ModelUser> {
    final SplashViewModel viewModel;
    final DataRepository repository;

    LoginObserver(SplashViewModel viewModel, Context context, DataRepository repository) {
        super(context, (byte) 0);
        this.viewModel = viewModel;
        this.repository = repository;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        ModelUser appUser = this.value;

        if (state == 1 && appUser != null) {
            // keep the locally stored notification settings
            ModelUser user = repository.getUser();
            // Without a stored user, the enter, vibrate and sound values are kept as the server
            // sent them.
            if (user != null) {
                appUser.set_enter(user.is_enter());
                appUser.set_vibrate(user.is_vibrate());
                appUser.set_sound(user.is_sound());
            }

            repository.setUser(appUser);
            repository.setLoggedIn(true);

            // new Handler() uses the looper of the thread running onComplete, so the task runs
            // there one second later. COMPLETE is posted right after scheduling, before the task
            // runs.
            new Handler().postDelayed(
                new LeaveSplashTask(viewModel, true), 1000L);

            viewModel.state.postValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            Throwable e = this.error;
            if (e instanceof ServerException &&
                    ((ServerException) e).isFailOrBlocked()) {
                // The dialog is not closed by touching outside. Its confirm button builds a mail
                // titled with the nickname and carrying the id passed through ApiHelper.encrypt,
                // opens it, then exits the app.
                new CustomAlertDialog.Builder(viewModel.context)
                        .setTitle(R.string.alarm)
                        .setNotCanceledOnTouchOutside()
                        .setPersistent()
                        .setMessage(viewModel.context.getString(R.string.alert_msg_mail))
                        .setPositiveButton(R.string.confirm,
                                (dialog, which) -> {
                                    String title = String.format(
                                            viewModel.context.getString(R.string.mail_title),
                                            appUser.getNickname());
                                    String content = String.format(
                                            viewModel.context.getString(R.string.mail_content),
                                            ApiHelper.encrypt(appUser.getId()));

                                    ToastUtil.sendMail(viewModel.context, "", title, content);

                                    MyApplication.getInstance().exitApp();
                                })
                        .show();
            } else if (e instanceof ServerException && ((ServerException) e).isRegistering()) {
                // 회원 가입 필요
                new Handler().postDelayed(
                        new LeaveSplashTask(viewModel, false), 1000L);
            } else {
                showError(e);
            }

            viewModel.state.postValue(BaseViewModel.LoadState.ERROR);
        }


    }
}
