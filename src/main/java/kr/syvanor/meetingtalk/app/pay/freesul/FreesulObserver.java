/*
 * Handles the end of a ModelFreesul fetch. On success it marks the view model COMPLETE, publishes
 * the ModelFreesul and replaces the kinds list with its entries; any other outcome sets ERROR.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.content.Context;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

final class FreesulObserver extends ApiObserver<ModelFreesul>
{
    final FreesulViewModel model;

    FreesulObserver(FreesulViewModel model, Context context)
    {
        super(context);
        this.model = model;
    }

    @Override
    public void onComplete()
    {
        super.onComplete();

        // state and value are the result fields inherited from ApiObserver, read after
        // super.onComplete().
        if (state == 1) {
            model.state.setValue(BaseViewModel.LoadState.COMPLETE);
            ModelFreesul freesul = value;
            model.freesul.setValue(freesul);
            // Clearing before addAll means kinds holds only this response's entries, not ones from
            // an earlier load.
            model.kinds.clear();
            model.kinds.addAll(freesul.getList());
        } else
            model.state.setValue(BaseViewModel.LoadState.ERROR);
    }
}
