/*
 * Settings screen bound to SettingViewModel through data binding. Each toggle row flips its
 * selected state. The notice and auto-talk rows send the new value to the server through
 * updateAlarmAndCommunity, while the sound, vibrate and enter rows save it into the stored user
 * through DataRepository.setUser. Logout and withdraw run repository calls whose observers update
 * the view model state. The state observer shows the progress and refreshes the visibility of
 * versionText. Leaving through the back icon or the back button returns resultCode to the caller.
 */
package kr.syvanor.meetingtalk.app.other;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.binding.SettingBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class SettingActivity extends BaseDataBindingActivity<SettingBinding> {
    private SettingViewModel viewModel;
    /**
     * Only onWithdrawClick changes this to RESULT_OK, and it does so before the request result is
     * known.
     */
    private int resultCode = RESULT_CANCELED;

    private void onLoadStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
            // Re-reads the stored user after each request ends, so versionText follows the current
            // value of isRemovedAds.
            updateAdsVisibility();
        }
    }

    private void onBackClick(View view) {
        finishWithResult();
    }

    private void onNoticeToggle(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }

        boolean selected = view.isSelected();
        // A request is sent only when the view's state differs from the view model's flag.
        // alarmSwitch is updated first, so the call receives the new notice value and the current
        // auto-talk value.
        if (viewModel.alarmSwitch.get() != selected) {
            viewModel.alarmSwitch.set(selected);
            viewModel.updateAlarmAndCommunity(selected, viewModel.autoTalkSwitch.get());
        }
    }


    private void onSoundToggle(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }

        boolean selected = view.isSelected();
        viewModel.soundSwitch.set(selected);
        DataRepository repo = RepositoryProvider.create(viewModel.context);
        // Reads the stored user, changes one flag and saves it back; no server call is made, and
        // the vibrate and enter rows follow the same steps.
        ModelUser user = repo.getUser();
        user.set_sound(selected);
        repo.setUser(user);
    }

    private void onVibrateToggle(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }

        boolean selected = view.isSelected();
        viewModel.vibrateSwitch.set(selected);
        DataRepository repo = RepositoryProvider.create(viewModel.context);
        ModelUser user = repo.getUser();
        user.set_vibrate(selected);
        repo.setUser(user);
    }

    private void onEnterToggle(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }

        boolean selected = view.isSelected();
        viewModel.enterSwitch.set(selected);
        DataRepository repo = RepositoryProvider.create(viewModel.context);
        ModelUser user = repo.getUser();
        user.set_enter(selected);
        repo.setUser(user);
    }

    private void onAlarmToggle(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }

        boolean selected = view.isSelected();
        if (viewModel.autoTalkSwitch.get() != selected) {
            viewModel.autoTalkSwitch.set(selected);
            // Mirror of onNoticeToggle. For example, with alarm true and auto-talk switched off,
            // the call sends (true, false).
            viewModel.updateAlarmAndCommunity(viewModel.alarmSwitch.get(), selected);
        }
    }

    private void onInfoClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("INTENT_TYPE", 0);
        startActivity(intent);
    }

    private void onWithdrawClick(View view) {
        resultCode = RESULT_OK;
        // Unlike logout, withdraw starts the request at once, with no confirmation dialog.
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repo = RepositoryProvider.create(viewModel.context);
        viewModel.addDisposable(repo.withdraw(repo.getUser().getId())
                .subscribeWith(new RemoveAdsObserver(viewModel, viewModel.context)));
    }

    private void onLogoutClick(View view) {
        new CustomAlertDialog.Builder(this)
                .setTitle(R.string.alarm)
                .setMessage(getString(R.string.alert_msg_exit_check))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The logout request starts only after the user confirms with the positive
                        // button.
                        SettingViewModel model = viewModel;
                        model.state.setValue(BaseViewModel.LoadState.LOADING);
                        DataRepository repo = RepositoryProvider.create(model.context);
                        model.addDisposable(repo.logout(repo.getUser().getId())
                                .subscribeWith(new LogoutObserver(model, model.context)));
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void updateAdsVisibility() {
        // versionText is hidden when the stored user's isRemovedAds is true and shown otherwise.
        if (RepositoryProvider.create(this).getUser().isRemovedAds()) {
            binding.versionText.setVisibility(View.GONE);
        } else {
            binding.versionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the back icon and the system back button, so both paths set resultCode before
     * finishing.
     */
    private void finishWithResult() {
        setResult(resultCode);
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void initViews() {
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);
        viewModel.state.observe(this, this::onLoadStateChanged);

        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.rowFirst.setOnClickListener(this::onNoticeToggle);
        binding.rowFourth.setOnClickListener(this::onSoundToggle);
        binding.vibrateRow.setOnClickListener(this::onVibrateToggle);
        binding.rowThird.setOnClickListener(this::onEnterToggle);
        binding.rowSecond.setOnClickListener(this::onAlarmToggle);
        binding.privacyText.setOnClickListener(this::onInfoClick);
        binding.versionText.setOnClickListener(this::onWithdrawClick);
        binding.exitText.setOnClickListener(this::onLogoutClick);

        // Shows the app_info string followed by the version name from ToastUtil.getVersionName.
        binding.appInfoText.setText(getString(R.string.app_info) + " " + ToastUtil.getVersionName(this));
        updateAdsVisibility();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finishWithResult sets the result before it finishes
        // the activity.
        finishWithResult();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
