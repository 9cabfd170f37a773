package kr.syvanor.meetingtalk.util;

/**
 * Number formatting for bindings; the same grouping as ToastUtil.formatNumber.
 */
public final class FormatUtil {

    private FormatUtil() {
    }

    public static String formatCount(String number) {
        return ToastUtil.formatNumber(number);
    }
}
