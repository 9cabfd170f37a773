/*
 * Runs a second request once an upload succeeds. It asks the server to confirm the uploaded image
 * by its ind, and only when that confirmation succeeds does it build a local ModelPhoto and put it
 * first in the view model's photo list. The state goes back to LOADING between the two requests.
 * The inner subscription is registered with addDisposable on the view model.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import java.util.Date;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

// 업로드가 끝나면 사진 확인을 요청하고, 성공 시 목록 맨 앞에 추가
final class PhotoUploadObserver extends ApiObserver<ModelPhoto.UploadResult> {
    final PhotoViewModel viewModel;

    PhotoUploadObserver(PhotoViewModel photoViewModel, Context context) {
        super(context);
        this.viewModel = photoViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (this.state == 1) {
            // Kept in a final local so the anonymous observer for the confirm request can read the
            // upload result.
            final ModelPhoto.UploadResult result = this.value;
            this.viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
            final DataRepository repository = RepositoryProvider.create(this.viewModel.context);
            this.viewModel.addDisposable(repository.confirmPhoto(repository.getUser().getId(), result.getImage_ind()).subscribeWith(new ApiObserver<BaseModel>(this.viewModel.context) {
                @Override
                public final void onComplete() {
                    super.onComplete();
                    if (this.state == 1) {
                        ModelPhoto photo = new ModelPhoto();
                        photo.setImg_url(result.getImage_url());
                        // A new upload gets confirm 0 and store status 0, while the empty slots
                        // made elsewhere use 1 and 1.
                        photo.setImg_confirm(0);
                        photo.setImg_store_status(0);
                        photo.setInd(result.getImage_ind());
                        // The time is taken from the device clock when the confirm request
                        // finishes, not from the server.
                        photo.setWtime(ToastUtil.formatDate("yyyy.MM.dd HH:mm:ss", new Date()));
                        // Inserted at index 0, so existing photos and any empty slots at the end
                        // shift back by one.
                        PhotoUploadObserver.this.viewModel.photos.add(0, photo);
                        PhotoUploadObserver.this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
                        return;
                    }
                    PhotoUploadObserver.this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
                }
            }));
            return;
        }
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
