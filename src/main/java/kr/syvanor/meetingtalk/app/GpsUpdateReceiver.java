/*
 * Handles the GPS update broadcast that BaseActivity registers. When the repository has a user, it
 * builds a new BaseViewModel for the activity and reloads the base model.
 */
package kr.syvanor.meetingtalk.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;

final class GpsUpdateReceiver extends BroadcastReceiver {

    final BaseActivity activity;


    GpsUpdateReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // get account
        DataRepository data = RepositoryProvider.create(activity);
        // With no signed-in user there is nothing to reload.
        if (data.getUser() == null)
            return;
        BaseViewModel viewModel = new BaseViewModel();
        viewModel.init(activity);
        viewModel.loadBaseModel();
    }
}
