/*
 * Saves another user's photo into storage in two requests. The first reply supplies the image ind,
 * and savePhoto is then called with it. When that succeeds, the image_save heart cost is taken
 * from the user's heart and added to the photo's heart, and the storeList entry at position is
 * marked stored with the new heart count. A server error named err_same_id shows a duplicate
 * toast; any other failure goes through showError.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

// 사진을 보관함에 저장한 뒤 하트 정보를 갱신
final class SavePhotoObserver extends ApiObserver<ModelPhoto> {
    final int position;
    final ModelPhoto photo;
    final PhotoViewModel viewModel;
    final String userId;
    final DataRepository repository;

    /**
     * str is the user id sent with the save, modelPhoto supplies the starting heart count, and i
     * is the index into storeList.
     */
    SavePhotoObserver(PhotoViewModel photoViewModel, Context context, DataRepository dataRepository, String str, ModelPhoto modelPhoto, int i) {
        super(context);
        this.viewModel = photoViewModel;
        this.repository = dataRepository;
        this.userId = str;
        this.photo = modelPhoto;
        this.position = i;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (this.state == 1) {
            ModelPhoto m = this.value;
            // The ind comes from this first reply, not from the photo passed to the constructor.
            this.repository.savePhoto(this.userId, m.getImg_ind()).subscribeWith(new ApiObserver<BaseModel>(this.viewModel.context, (byte) 0) {
                @Override
                public final void onComplete() {
                    super.onComplete();
                    if (this.state == 1) {
                        ToastUtil.showToast(SavePhotoObserver.this.viewModel.context, R.string.save_photo_successfully);
                        // For example, with a user heart of 100, an image_save cost of 10 and a
                        // photo heart of 3, heart becomes 90 and photoHeart 13.
                        int heart = SavePhotoObserver.this.viewModel.heart.get().intValue() - SavePhotoObserver.this.repository.getUser().getSystem_heart().getImage_save();
                        SavePhotoObserver.this.viewModel.heart.set(Integer.valueOf(heart));
                        int i = SavePhotoObserver.this.photo.getImg_heart() + SavePhotoObserver.this.repository.getUser().getSystem_heart().getImage_save();
                        SavePhotoObserver.this.viewModel.photoHeart.set(Integer.valueOf(i));
                        // Needs storeList to be already filled, as UserInfoObserver does, with
                        // position in range. The items are changed in place without setValue, so
                        // LiveData observers are not notified; photoHeart carries the new count to
                        // the view.
                        SavePhotoObserver.this.viewModel.storeList.getValue().get(SavePhotoObserver.this.position).setImg_store_status(1);
                        SavePhotoObserver.this.viewModel.storeList.getValue().get(SavePhotoObserver.this.position).setImg_heart(i);
                        SavePhotoObserver.this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
                        return;
                    }
                    if (this.error instanceof ServerException) {
                        ServerException exception = (ServerException) this.error;
                        // The exception message is mapped to an ErrorCode by its name.
                        if (ServerException.ErrorCode.fromName(exception.getMessage()) == ServerException.ErrorCode.err_same_id) {
                            ToastUtil.showToast(SavePhotoObserver.this.viewModel.context, R.string.save_photo_duplicated);
                            SavePhotoObserver.this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
                            return;
                        }
                    }
                    showError(this.error);
                    SavePhotoObserver.this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
                }
            });
            return;
        }
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
