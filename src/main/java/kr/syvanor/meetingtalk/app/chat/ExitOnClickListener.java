/*
 * Dialog button handler that ends the given ChatActivity through finishWithResult, passing
 * RESULT_OK as the INTENT_TYPE reason.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitOnClickListener implements DialogInterface.OnClickListener {
    
    final ChatActivity activity;
    
    public ExitOnClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult(Activity.RESULT_OK);
    }
}
