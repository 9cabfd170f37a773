/*
 * Handles the end of a paid ad-removal request. When the inherited state is 1, it charges the
 * stored user and marks ads as removed before it signals COMPLETE and shows a toast; any other
 * state signals ERROR.
 */
package kr.syvanor.meetingtalk.app.other;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class RemoveAdsObserver extends ApiObserver<BaseModel> {
    private final SettingViewModel viewModel;

    RemoveAdsObserver(SettingViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if(state == 1) {
            DataRepository repository = RepositoryProvider.create(viewModel.context);
            ModelUser user = repository.getUser();
            // Takes the price from the user's system point data and subtracts it from the balance
            // on the stored user. For example, a balance of 500 and a price of 300 leaves 200.
            user.setPoint(user.getPoint() - user.getSystem_point().getAdremove());
            user.setAdable(1);
            repository.setUser(user);
            // after the user is saved, so the screen sees the removed ads when it reacts
            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);

            ToastUtil.showToast(viewModel.context, R.string.remove_ads_successfully);
        } else {
            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }
    }
}
