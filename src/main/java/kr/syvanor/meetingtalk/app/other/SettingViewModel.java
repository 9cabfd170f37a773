/*
 * Backs the settings screen with observable switches that init fills from the stored user, plus a
 * text that shows the ad-removal price. updateAlarmAndCommunity sends the alarm and community
 * choices to the server and reports progress through the inherited state. Only after a reply with
 * state 1 does it copy those choices into the stored user. The observers in this package read and
 * set the same state and context.
 */
package kr.syvanor.meetingtalk.app.other;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * 설정
 *
 */
public class SettingViewModel extends BaseViewModel {

    /**
     * These defaults hold only until init runs, because init overwrites every switch from the
     * stored user.
     */
    public ObservableBoolean alarmSwitch = new ObservableBoolean(true);
    public ObservableBoolean soundSwitch = new ObservableBoolean(true);
    public ObservableBoolean vibrateSwitch = new ObservableBoolean(true);
    public ObservableBoolean enterSwitch = new ObservableBoolean(false);
    public ObservableBoolean autoTalkSwitch = new ObservableBoolean(true);

    public ObservableField<String> adRemoveText = new ObservableField<>("");

    @Override
    public final void init(Context context) {
        super.init(context);

        //======================initial data==========================
        DataRepository repository = RepositoryProvider.create(this.context);
        ModelUser user = repository.getUser();
        alarmSwitch.set(user.isAlarm());
        vibrateSwitch.set(user.is_vibrate());
        soundSwitch.set(user.is_sound());
        enterSwitch.set(user.is_enter());
        autoTalkSwitch.set(user.isAutoTalk());
        // Fills the format placeholder of the remove_ads string with the ad-removal price from the
        // user's system point data.
        adRemoveText.set(String.format(this.context.getString(R.string.remove_ads), repository.getUser().getSystem_point().getAdremove()));
    }

    final void updateAlarmAndCommunity(final boolean alarm, final boolean community) {
        state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(context);
        addDisposable(repository.updateSetting(repository.getUser().getId(), alarm, community).subscribeWith(new ApiObserver<BaseModel>(context) {
            @Override
            public void onComplete() {
                super.onComplete();
                // Inside the anonymous observer, state resolves to the observer's own inherited
                // field. The view model's LiveData therefore has to be reached as
                // SettingViewModel.this.state.
                if(state == 1) {
                    SettingViewModel.this.state.setValue(BaseViewModel.LoadState.COMPLETE);

                    DataRepository repository = RepositoryProvider.create(SettingViewModel.this.context);
                    ModelUser user = repository.getUser();
                    // Stored as 1 or 0 to match the integer flags on the user model. An ERROR
                    // reply leaves the stored user unchanged.
                    user.setAllow_alarm(alarm ? 1: 0);
                    user.setCommunityable(community ? 1 : 0);
                    repository.setUser(user);
                } else {
                    SettingViewModel.this.state.setValue(BaseViewModel.LoadState.ERROR);
                }
            }
        }));
    }
}
