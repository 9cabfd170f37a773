/*
 * Handles the app-info response on the splash by storing the info in the repository. It then
 * either opens AppUpdateActivity when isUpgrade is true or starts the login request, whose result
 * goes to LoginObserver. Loading states go out through postValue. A state other than 1 posts ERROR
 * and no login follows.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.content.Context;
import android.content.Intent;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelAppInfo;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class AppInfoObserver extends ApiObserver<ModelAppInfo> {
    final SplashViewModel viewModel;
    final DataRepository repository;

    AppInfoObserver(SplashViewModel viewModel, Context context, DataRepository repository) {
        super(context);
        this.viewModel = viewModel;
        this.repository = repository;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (state == 1) {
            viewModel.state.postValue(BaseViewModel.LoadState.COMPLETE);

            ModelAppInfo appInfo = this.value;
            repository.setAppInfo(appInfo);
            // On an upgrade the method returns here, so no login is attempted. The URL extra is
            // added only when a URL came.
            if (appInfo.isUpgrade()) {
                Intent intent = new Intent(viewModel.context, AppUpdateActivity.class);
                if (appInfo.getUrl() != null) {
                    intent.putExtra("INTENT_URL", appInfo.getUrl());
                }

                viewModel.context.startActivity(intent);
                return;
            }
            // no update needed: log in with the stored account
            viewModel.state.postValue(BaseViewModel.LoadState.LOADING);
            // The login uses a newly created repository, the device id from ToastUtil, and the
            // stored push token and coordinates.
            DataRepository repository = RepositoryProvider.create(viewModel.context);
            viewModel.addDisposable(
                repository.login(ToastUtil.getDeviceId(viewModel.context),
                    repository.getPushToken(), repository.getLatitude(), repository.getLongitude())
                    .subscribeWith(new LoginObserver(viewModel, viewModel.context, repository)));
        } else {
            viewModel.state.postValue(BaseViewModel.LoadState.ERROR);
        }

    }
}
