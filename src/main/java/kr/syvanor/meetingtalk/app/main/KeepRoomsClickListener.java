/*
 * A dialog click listener that leaves the view model and its chat rooms untouched.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.DialogInterface;

/**
 * "No" of the remove-all confirmation: the rooms stay.
 */
public final class KeepRoomsClickListener implements DialogInterface.OnClickListener {

    final MainViewModel viewModel;

    public KeepRoomsClickListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The body is empty, so which button was pressed makes no difference.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
