/*
 * Finishes a photo upload for the report screen. On success it appends the uploaded result to
 * uploadedPhotos and sets the list again, so ReportActivity redraws its slots, then sets COMPLETE;
 * on failure it only sets ERROR, and no photo is added.
 */
package kr.syvanor.meetingtalk.app.other;

import android.content.Context;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelPhoto;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class ReportPhotoObserver extends ApiObserver<ModelPhoto.UploadResult> {

    final CustomerViewModel viewModel;

    ReportPhotoObserver(CustomerViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            // This is the list created in init, and it is changed in place.
            ArrayList<ModelPhoto.UploadResult> list = this.viewModel.uploadedPhotos.getValue();
            list.add(this.value);
            // Setting the same list again is needed because adding to it does not notify LiveData
            // observers, so showPhotos would otherwise not run.
            this.viewModel.uploadedPhotos.setValue(list);
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }

    }
}
