/*
 * Handles a successful storage purchase. It adds three empty slots to the photo list and raises
 * the stored store count by three. It then takes the increase_store point cost from the user,
 * saves the user and sets photoCount to the new list size. A failure only sets ERROR.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.model.ModelUser;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

// 보관함 구매 성공 시 빈 슬롯 3개를 추가하고 포인트를 차감
final class StorageBuyObserver extends ApiObserver<BaseModel> {
    final PhotoViewModel viewModel;
    final DataRepository repository;

    StorageBuyObserver(PhotoViewModel photoViewModel, Context context, DataRepository dataRepository) {
        super(context);
        this.viewModel = photoViewModel;
        this.repository = dataRepository;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (this.state == 1) {
            // Read from the stored user before it is updated, so a count of 6 becomes 9.
            int cnt = this.repository.getUser().getImg_store_count() + 3;
            for (int i = 0; i < 3; i++) {
                ModelPhoto p = new ModelPhoto();
                p.setImg_store_status(1);
                p.setImg_url("");
                p.setImg_confirm(1);
                this.viewModel.photos.add(p);
            }
            ModelUser user = this.repository.getUser();
            user.setImg_store_count(cnt);
            // For example, 500 points with an increase_store cost of 100 leaves 400.
            user.setPoint(user.getPoint() - user.getSystem_point().getIncrease_store());
            this.repository.setUser(user);
            // Uses the size of the whole list, including any photos and slots already in it.
            viewModel.photoCount.set(this.viewModel.photos.size());
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            return;
        }
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
