// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): its debug logger. The first
// commit carries the logger's body under its shrunk name com.igaworks.v2.core.c.a.d, so this
// class only gives it the names the SDK's other classes call.
package com.igaworks.v2.core.logging;

import android.content.Context;

import com.igaworks.v2.core.c.a.d;

import org.json.JSONObject;

public class DebugLogger {
    public static void logWithLevel(Context context, String tag, String msg, int level, boolean isForCheck) {
        d.a(context, tag, msg, level, isForCheck);
    }

    public static void logPostParam(String tag, JSONObject params) {
        d.a(tag, params);
    }
}
