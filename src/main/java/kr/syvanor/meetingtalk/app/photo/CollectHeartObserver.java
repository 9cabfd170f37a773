/*
 * Handles the reply to a request that collects hearts from one photo. On success it lowers that
 * photo's heart count in viewModel.photos, shows a toast with the amount, adds the amount to the
 * user's heart and marks the load COMPLETE. A processing error whose message is "less_heart" gets
 * its own toast, and every other failure goes through showError.
 */
package kr.syvanor.meetingtalk.app.photo;

import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.remote.ServerException;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

// 사진 하트 회수 결과 처리
final class CollectHeartObserver extends ApiObserver<BaseModel> {
    final int collectedHeart;
    final int photoIndex;
    final PhotoViewModel viewModel;

    /**
     * i is matched against each photo's getInd(), and i2 is the number of hearts collected.
     */
    CollectHeartObserver(PhotoViewModel photoViewModel, Context context, int i, int i2) {
        super(context, (byte) 0);
        this.viewModel = photoViewModel;
        this.photoIndex = i;
        this.collectedHeart = i2;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // State 1 is the branch that reads the result; any other state is handled here as a
        // failure.
        if (this.state == 1) {
            int i = 0;
            // Linear search that stops at the first photo with a matching ind; if none matches,
            // the list stays as it is but the toast and user heart update below still happen.
            while (true) {
                if (i >= this.viewModel.photos.size()) {
                    break;
                } else if (this.viewModel.photos.get(i).getInd() == this.photoIndex) {
                    // For example, a photo holding 12 hearts with 5 collected is left with 7.
                    int total = this.viewModel.photos.get(i).getImg_heart() - this.collectedHeart;
                    ModelPhoto model = this.viewModel.photos.get(i);
                    model.setImg_heart(total);
                    // Setting the same object back at index i makes the ObservableList report a
                    // change there, so bound views redraw; mutating the model alone would not fire
                    // a list event.
                    this.viewModel.photos.set(i, model);
                    break;
                } else {
                    i++;
                }
            }
            ToastUtil.showToast(this.viewModel.context, String.format(this.viewModel.context.getString(R.string.heart_collect_successfully), ToastUtil.formatNumber(String.format("%d", Integer.valueOf(this.collectedHeart)))));
            // Changing heart fires the callback registered in PhotoViewModel.init, which writes
            // the new count to the stored user.
            this.viewModel.heart.set(Integer.valueOf(this.viewModel.heart.get().intValue() + this.collectedHeart));
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
            return;
        }
        if (this.error instanceof ServerException) {
            ServerException exception = (ServerException) this.error;
            if (exception.isProcessing() && exception.getMessage().equals("less_heart")) {
                ToastUtil.showToast(this.viewModel.context, R.string.toast_msg_less_heart);
                this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
                return;
            }
        }
        showError(this.error);
        this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
