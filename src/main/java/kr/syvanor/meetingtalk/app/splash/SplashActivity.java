/*
 * Startup screen that gates the app on the phone-state and contacts permissions. onCreate builds
 * the view model, observes its load state to show or hide progress, stores any push message, then
 * calls checkPermissions. With permissions granted openWalletPage requests the app info and
 * AppInfoObserver takes over; otherwise the guide dialog asks the user. Results of a permission
 * request and a return from the settings screen both use request code 2001: permanent denial opens
 * the settings again, and anything else runs checkPermissions again.
 */
package kr.syvanor.meetingtalk.app.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.igaworks.v2.core.AdBrixRm;

import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.service.fcm.PushMessage;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class SplashActivity extends BaseActivity {

    private SplashViewModel viewModel;

    /**
     * The only permissions checkPermissions requires before startup continues.
     */
    private static final String[] phoneAndContactPermissions = {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CONTACTS
    };

    private static String[] mediaAndLocationPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Any state other than LOADING hides the progress indicator.
     */
    private void onLoadingStateChanged(BaseViewModel.LoadState loadState) {
        if (loadState == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void openWalletPage() {
        // The AdBrixRm upload intervals are set before the app info request starts.
        AdBrixRm.setEventUploadCountInterval(
            AdBrixRm.AdBrixEventUploadCountInterval.MIN);
        AdBrixRm.setEventUploadTimeInterval(
            AdBrixRm.AdBrixEventUploadTimeInterval.MAX);

        // request the app info; the observer continues with the login
        viewModel.state.postValue(BaseViewModel.LoadState.LOADING);
        // The same repository is passed to the observer so it can make the follow-up calls.
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(
            repository.requestAppInfo(ToastUtil.getAppVersion(viewModel.context),
                viewModel.context.getPackageName(), ToastUtil.getDeviceId(viewModel.context))
                .subscribeWith(new AppInfoObserver(viewModel, viewModel.context, repository)));
    }

    private void checkPermissions() {
        if (hasPermissions(phoneAndContactPermissions)) {
            openWalletPage();
        } else {
            // Missing permissions open the guide dialog; the flow resumes only through the request
            // or settings results below.
            PermissionGuideDialog.create(this, new PermissionGuideDialog.PermissionGuideListener() {
                @Override
                public void onPermissionsSelected(List<String> deniedPermissionList) {
                    // The denied list is turned into an array of the same size for the permission
                    // request.
                    String[] permissions = deniedPermissionList.toArray(
                        new String[deniedPermissionList.size()]);
                    SplashActivity.requestPermissions(SplashActivity.this, permissions);
                }

                @Override
                public void onCancel() {
                    // Cancelling the dialog runs this activity's back handling, which also shows
                    // the permission-required toast.
                    SplashActivity.this.onBackPressed();
                }
            }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2001) {
            // Permanently denied permissions can only be granted in settings, so the settings
            // screen is opened instead of asking again.
            if (isPermanentlyDenied(phoneAndContactPermissions)) {
                showPermissionSettings(requestCode);
                return;
            } 
            // Runs the full check again: granted permissions continue to openWalletPage, missing
            // ones show the dialog again.
            checkPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toast is shown after the default back handling, telling the user why the app
        // stopped.
        ToastUtil.showToast(this, R.string.permission_required_need);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2001) {
            if (isPermanentlyDenied(phoneAndContactPermissions)) {
                showPermissionSettings(requestCode);
                return;
            }
            // Same handling as onActivityResult, so a partial grant loops back to the dialog.
            checkPermissions();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        viewModel= new SplashViewModel();
        viewModel.init(this);
        // Observing before checkPermissions ensures the LOADING state posted in openWalletPage
        // shows the progress indicator.
        viewModel.state.observe(this, this::onLoadingStateChanged);

        // The push extra is optional; without it viewModel.pushMessage stays null.
        if (getIntent().getSerializableExtra("ARG_PUSH_MSG") != null) {
            PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra(
                "ARG_PUSH_MSG");
            viewModel.pushMessage = pushMessage;
        }

        checkPermissions();
    }
}
