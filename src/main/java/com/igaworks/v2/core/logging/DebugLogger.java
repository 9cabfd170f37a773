package com.igaworks.v2.core.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.igaworks.v2.core.AdBrixRm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugLogger {
    // log levels: verbose
    public static final int VERBOSE = 1;
    // debug
    public static final int DEBUG = 2;
    // info
    public static final int INFO = 3;
    // warn
    public static final int WARN = 4;
    // error
    public static final int ERROR = 5;
    // none
    public static final int NONE = 0;

    public static AdBrixRm.AdBrixLogLevel logLevel = AdBrixRm.AdBrixLogLevel.VERBOSE;


    /**
     * Package whose presence on the device turns QA mode on; getQaModeStatus(Context) looks it up
     * by this name.
     */
    private static String debugPackageName = "com.igaworks.adbrixrm.debug";
    public static int qaModeStatus = 0;  // 0: Not initialized 1: QA mode disable 2: QA mode enable

    public static ApplicationInfo applicationInfo;

    /**
     * The result is cached in the static qaModeStatus, so only the first call asks the package
     * manager. Later installs or removals aren't seen while the process lives.
     */
    public static int getQaModeStatus(Context context) {
        try {
            if (qaModeStatus > 0) {
                // Already QA mode status is checked.
                return qaModeStatus;
            }
            context.getPackageManager().getApplicationInfo(debugPackageName, 0);
            qaModeStatus = 2;
        } catch (Exception e) {
            // Any lookup failure counts as QA mode off, not only a missing package.
            qaModeStatus = 1;
        }
        return qaModeStatus;
    }

    public static Boolean isMetaDataFlagSet(Context context, String key) {
        try {
            // Also keeps the application info in applicationInfo as a side effect.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        } catch (Exception e) {
            // for nullpointer exception
            return false;
        }
    }

    private static Object toJson(Object obj) {

        // JSONObject is parsed from the text form; the JSONArray below takes the object itself.
        try {
            return new JSONObject(obj.toString());
        } catch (JSONException e) {
        }
        try {
            // The JSONArray(Object) constructor exists only from API 19, so older devices fall
            // through to null.
            if (android.os.Build.VERSION.SDK_INT >= 19)
                return new JSONArray(obj);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Returns count dashes, e.g. 3 gives "---"; 0 or less gives "".
     */
    private static String dashes(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
            sb.append("-");
        return sb.toString();
    }

    public static void logWithLevel(Context context, String tag, String msg, int level) {
        logWithLevel(context, tag, msg, level, true);
    }

    public static void logWithLevel(Context context, String tag, String msg, int level, boolean isForCheck) {

        int enable = getQaModeStatus(context);

        // The manifest meta-data flag forces QA mode even when the debug package is absent.
        if (isMetaDataFlagSet(context, "AdbrixRmQaMode"))
            enable = 2;
        if (isForCheck) {
            // Only allow to show log in QA mode. (Except manually modified at AndroidManifest.xml file)
            if (enable < 2)
                return;
        }

        try {
            // With level NONE nothing prints outside QA mode. In QA mode every level below still
            // prints.
            if (logLevel == AdBrixRm.AdBrixLogLevel.NONE) {
                if (enable != 2) {
                    return;
                }
            }

            switch (level) {
                case VERBOSE:
                    // QA mode bypasses the level filter.
                    if (logLevel.getIntValue() >= level || enable == 2) {
                        android.util.Log.v(tag, msg);
                    }
                    break;
                case DEBUG:
                    if (logLevel.getIntValue() >= level || enable == 2) {
                        android.util.Log.d(tag, msg);
                    }
                    break;
                case INFO:
                    if (logLevel.getIntValue() >= level || enable == 2) {
                        android.util.Log.i(tag, msg);
                    }
                    break;
                case WARN:
                    if (logLevel.getIntValue() >= level || enable == 2) {
                        android.util.Log.w(tag, msg);
                    }
                    break;
                case ERROR:
                    if (logLevel.getIntValue() >= level || enable == 2) {
                        android.util.Log.e(tag, msg);
                    }
                    break;
                // Falls through to default, so level 0 and unknown levels print nothing.
                case NONE:
                    // DO NOTHING.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPostParam(String tag, Object param) {
        // isLogEnabled() always returns true, so this never exits early.
        if (!isLogEnabled())
            return;

        Object json = toJson(param);
        if (json != null) {
            try {
                if (json instanceof JSONObject) {
                    // Indents 4 spaces per nesting level. Non-JSON input or a failed format falls
                    // back to the raw value.
                    printPostParam(tag, ((JSONObject) json).toString(4));
                    return;
                } else if (json instanceof JSONArray) {
                    printPostParam(tag, ((JSONArray) json).toString(4));
                    return;
                }
            } catch (JSONException e) {
            }

        }
        printPostParam(tag, param);
    }

    private static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static boolean isLogEnabled() {
        return true;
    }

    // prints the POST parameters framed by dashed lines
    private static void printPostParam(String tag, Object param) {
        // These lines go to the private logDebug(String, String), not the JSON logPostParam
        // above, so they go straight to Log.d.
        logDebug(tag, " ");
        // The header is 50 + 19 + 50 = 119 characters wide.
        logDebug(tag, dashes(50) + " HTTP POST > Param " + dashes(50));
        logDebug(tag, String.valueOf(param));
        // The footer width depends on the tag: tag "Net" gives 103 dashes.
        logDebug(tag, dashes(100 + tag.length()));
        logDebug(tag, " ");
    }
}
