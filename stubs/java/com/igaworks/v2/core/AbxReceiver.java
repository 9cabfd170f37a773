// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): its install-referrer receiver.
// The referrer is kept for the SDK; the attribution server is not rebuilt.
package com.igaworks.v2.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AbxReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) Adbrix.getInstance().referrer = referrer;
    }
}
