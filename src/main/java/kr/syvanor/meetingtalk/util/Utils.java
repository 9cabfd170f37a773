package kr.syvanor.meetingtalk.util;

import android.content.Context;

/**
 * Helpers the sign-up binding calls; the same as ToastUtil's.
 */
public final class Utils {

    private Utils() {
    }

    public static String getDeviceId(Context context) {
        return ToastUtil.getDeviceId(context);
    }

    public static void showToast(Context context, int resId) {
        ToastUtil.show(context, resId);
    }
}
