/*
 * Handles the end of a reward request for the user at a given index of FreesulViewModel.users. On
 * success it adds the returned reward hearts to heartCount, records the reward on that user,
 * writes the user back into the list and shows FreesulWinDialog. Any failure sets ERROR.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelFreesul.ModelFreesulUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class JoinRewardObserver extends ApiObserver<ModelFreesulUser>
{
    final int position;
    final FreesulViewModel model;

    JoinRewardObserver(FreesulViewModel model, Context context, int position)
    {
        super(context);
        this.model = model;
        this.position = position;
    }

    @Override
    public void onComplete()
    {
        super.onComplete();

        if (state == 1) {
            model.state.setValue(BaseViewModel.LoadState.COMPLETE);
            int reward = value.getReward_heart();
            // The heartCount callback set up in FreesulViewModel.init stores this new total on the
            // user.
            model.heartCount.set(model.heartCount.get() + reward);

            // position is the index from when the request started and is used as-is.
            ModelFreesulUser freesulUser = model.users.get(position);
            freesulUser.setReward_heart(reward);
            // Setting the same object back makes the ObservableList report a change at position,
            // so the bound row refreshes.
            model.users.set(position, freesulUser);

            FreesulWinDialog.show(model.context, freesulUser, false, () -> {}).show();
        } else
            model.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
