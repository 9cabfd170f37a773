/*
 * Finishes a report submission. On success it shows a toast and, if the view model's context is an
 * Activity, sets result -1 (RESULT_OK) and finishes it, then sets COMPLETE. On failure it sets
 * ERROR only, and the text and uploaded photos stay on screen.
 */
package kr.syvanor.meetingtalk.app.other;

import android.app.Activity;
import android.content.Context;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;
import kr.syvanor.meetingtalk.util.ToastUtil;

final class SubmitReportObserver extends ApiObserver<BaseModel> {

    final CustomerViewModel viewModel;

    SubmitReportObserver(CustomerViewModel viewModel, Context context) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        // state 1 means the request succeeded
        if (this.state == 1) {
            ToastUtil.showToast(this.viewModel.context, R.string.report_successfully);
            // The context is the one ReportActivity passed to init; any other context only gets
            // the toast.
            if (this.viewModel.context instanceof Activity) {
                ((Activity) this.viewModel.context).setResult(-1);
                ((Activity) this.viewModel.context).finish();
            }
            // COMPLETE comes after finish(), so the observed state still hides the progress during
            // closing.
            this.viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
        } else {
            this.viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
        }

    }
}
