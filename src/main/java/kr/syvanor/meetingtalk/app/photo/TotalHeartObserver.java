/*
 * Adds the total hearts collected to the user's heart, which is saved through PhotoViewModel's
 * callback, and then reloads the photo list without padding.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

// 회수한 전체 하트를 더하고 사진 목록을 다시 불러옴
final class TotalHeartObserver extends ApiObserver<ModelPhoto.ModelPhotoCollectHeart> {
    final PhotoViewModel viewModel;

    TotalHeartObserver(PhotoViewModel photoViewModel, Context context) {
        super(context);
        this.viewModel = photoViewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        if (this.state == 1) {
            int t = this.value.getTotal_heart();
            this.viewModel.heart.set(Integer.valueOf(t + this.viewModel.heart.get().intValue()));
            // loadPhotos sets LOADING, and the next line sets COMPLETE at once while the reload is
            // still pending; the reload's own callback sets the state again later.
            this.viewModel.loadPhotos(false);
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            return;
        }
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
