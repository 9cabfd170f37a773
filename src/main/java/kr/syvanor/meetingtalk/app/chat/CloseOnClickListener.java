/*
 * Dialog button handler that closes the given ChatActivity through finishWithResult with
 * RESULT_OK, which returns the updated room when no load is running.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.content.DialogInterface;

public final class CloseOnClickListener implements DialogInterface.OnClickListener {
    
    private final ChatActivity activity;
    
    public CloseOnClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult(Activity.RESULT_OK); // ChatActivity 의 종료
    }
}
