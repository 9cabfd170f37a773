/*
 * Handles the confirming button of a dialog by setting the view model to LOADING and calling
 * repository.activateItem with the stored user's id. When that call completes, it either empties
 * chatRooms, zeroes the unread counter, leaves edit mode, marks COMPLETE and refreshes, or marks
 * ERROR.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.DialogInterface;

import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.data.remote.ApiObserver;

/**
 * "Yes" of the remove-all confirmation: every chat room is deleted on the server, then the list is
 * emptied and edit mode ends.
 */
public final class RemoveAllRoomsClickListener implements DialogInterface.OnClickListener {

    final MainViewModel viewModel;

    public RemoveAllRoomsClickListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MainViewModel viewModel = this.viewModel;
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        // The subscription is handed to viewModel.addDisposable. The result is read in the
        // anonymous observer's onComplete after super.onComplete has filled state.
        viewModel.addDisposable(repository.activateItem(repository.getUser().getId())
                .subscribeWith(new ApiObserver<BaseModel>(viewModel.context) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Any state other than 1 keeps the rooms and the counter as they were and
                        // only sets ERROR.
                        if (state == 1) {
                            viewModel.chatRooms.clear();
                            viewModel.unreadCount.set(0);
                            viewModel.setEditMode(false);
                            viewModel.state.setValue(BaseViewModel.LoadState.COMPLETE);
                            viewModel.refreshList();
                        } else {
                            viewModel.state.setValue(BaseViewModel.LoadState.ERROR);
                        }
                    }
                }));
    }
}
