/*
 * A collection of static helpers used across the app, grouped into toasts, device data, number and
 * date text, keyboard handling, other apps, vibration and list binding. Several methods are plain
 * aliases that forward to one implementation, so a change in formatNumber, getDeviceId or bindList
 * changes every alias too. Most device lookups return "" instead of throwing when a value is
 * missing or a permission is refused. bindList forwards an ObservableList's change events to a
 * RecyclerView adapter as the matching notify calls.
 */
package kr.syvanor.meetingtalk.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers used across the app: toasts, device information, number and date formatting,
 * keyboard, mail, links, vibration and binding an ObservableList to a RecyclerView adapter.
 */
public final class ToastUtil {

    /** Wire date format of the server ("wtime"). */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Static helpers only; no instances are created.
     */
    private ToastUtil() {
    }

    // ---- toasts

    public static void show(Context context, String message) {
        // Always the short duration; callers cannot choose a longer one.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Alias of show; both names behave the same.
     */
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    // ---- device and app information

    /**
     * The app's version name ("1.0.3"), "" if the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Alias of getAppVersion.
     */
    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    /**
     * The device's id: Settings.Secure.ANDROID_ID, or, where the device has none, a random id
     * made once and kept in the app's preferences.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty())
            return id;
        // The fallback id is stored under "device_uuid" in the "MT_Prefs" preferences file.
        SharedPreferences prefs = context.getSharedPreferences("MT_Prefs", Context.MODE_PRIVATE);
        id = prefs.getString("device_uuid", null);
        // It is created on the first call and reused after that; clearing the app's data produces
        // a new id.
        if (id == null) {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_uuid", id).apply();
        }
        return id;
    }

    public static String getUuid(Context context) {
        return getDeviceId(context);
    }

    /**
     * The phone's IMEI; "" without the READ_PHONE_STATE permission or where the system refuses it.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The SIM's line number, or "" when it is unknown, not permitted, or no telephony service
     * exists.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm != null ? tm.getLine1Number() : null;
            return number != null ? number : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The first Google account's name on the device, "" if none can be read.
     */
    @SuppressLint("MissingPermission")
    public static String getAccountEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            // Only the first account returned is used; when there are several, the platform
            // decides the order.
            if (accounts != null && accounts.length > 0)
                return accounts[0].name;
        } catch (RuntimeException e) {
            // no permission
        }
        return "";
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel; at density 2.0, 16 dp gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    // ---- numbers

    /**
     * Groups the digits of a number given as text ("12345" -> "12,345"); text that is not a
     * number comes back unchanged.
     */
    public static String formatNumber(String number) {
        // A null input becomes "", which differs from the unchanged return used for other
        // non-numbers.
        if (number == null)
            return "";
        try {
            // Whitespace is trimmed and a sign is kept, so " -1500 " gives "-1,500". A decimal
            // such as "1.5", or a value too large for a long, fails to parse and comes back
            // unchanged. The grouping separator comes from the default locale.
            return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * formatCount, formatText, getCoinText and toDisplayText all forward to formatNumber.
     */
    public static String formatCount(String number) {
        return formatNumber(number);
    }

    public static String formatText(String number) {
        return formatNumber(number);
    }

    public static String getCoinText(String number) {
        return formatNumber(number);
    }

    public static CharSequence toDisplayText(String number) {
        return formatNumber(number);
    }

    // ---- dates

    /**
     * Rewrites a date from one pattern into another; the value unchanged if it doesn't parse.
     */
    public static String formatDate(String value, String inPattern, String outPattern) {
        if (value == null)
            return "";
        try {
            // Both patterns use the default locale. A bad pattern throws IllegalArgumentException,
            // which is caught below like a parse failure.
            Date date = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(value);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (ParseException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * The date is formatted with the default locale.
     */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Parses a server time ("yyyy-MM-dd HH:mm:ss"); null if it doesn't parse.
     */
    public static Date parseDate(String value) {
        if (value == null)
            return null;
        try {
            // SimpleDateFormat reads the text in the device's default time zone.
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar toCalendar(Date date) {
        // With a null date the calendar keeps the current time.
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        return calendar;
    }

    // ---- keyboard and input

    public static void hideKeyboard(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from the view's window; a view not attached to a window has no token
        // to pass.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Takes the focus off an input and hides the keyboard (a tap beside the form); the typed text
     * stays.
     */
    public static void clearInput(EditText editText) {
        // Focus is cleared first so the field cannot reopen the keyboard after it is hidden.
        editText.clearFocus();
        hideKeyboard(editText);
    }

    public static void clearText(EditText editText) {
        clearInput(editText);
    }

    // ---- other apps

    public static void sendMail(Context context, String to, String subject, String body) {
        // A null recipient leaves an empty "mailto:" address, for the user to fill in the mail
        // app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to != null ? to : "")));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, subject);
        // The new-task flag lets this start from a context that is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * An empty or null url does nothing. With no app to open the link, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.vibrate(300);
    }

    // ---- lists

    /**
     * Keeps the adapter in step with the list: every change of the list is passed on as the
     * matching notify call.
     */
    public static <T extends ObservableList> void bindList(final RecyclerView.Adapter adapter, T list) {
        // The list keeps a reference to the adapter while this callback is registered. Calling
        // bindList twice on the same pair registers two callbacks, so each change is notified
        // twice.
        list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<T>() {
            @Override
            public void onChanged(T sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported as a full refresh because notifyItemMoved only moves
                // one item.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    /**
     * bindAdapter, observeList and observe are aliases of bindList.
     */
    public static <T extends ObservableList> void bindAdapter(RecyclerView.Adapter adapter, T list) {
        bindList(adapter, list);
    }

    public static <T extends ObservableList> void observeList(RecyclerView.Adapter adapter, T list) {
        bindList(adapter, list);
    }

    public static <T extends ObservableList> void observe(RecyclerView.Adapter adapter, T list) {
        bindList(adapter, list);
    }
}
