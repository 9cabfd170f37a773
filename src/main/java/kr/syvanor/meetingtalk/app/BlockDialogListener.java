/*
 * Handles the confirm button of the admin block alert that PushMessageReceiver shows: clicking it
 * exits the whole app through MyApplication.
 */
package kr.syvanor.meetingtalk.app;

import android.content.DialogInterface;

final class BlockDialogListener implements DialogInterface.OnClickListener {

    final PushMessageReceiver receiver;


    BlockDialogListener(PushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.getInstance().exitApp();
    }
}
