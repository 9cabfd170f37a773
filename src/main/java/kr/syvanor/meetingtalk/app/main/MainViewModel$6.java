package kr.syvanor.meetingtalk.app.main;

import android.content.DialogInterface;

/**
 * "No" of the remove-all confirmation: the rooms stay.
 */
public final class MainViewModel$6 implements DialogInterface.OnClickListener {

    final MainViewModel viewModel;

    public MainViewModel$6(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
