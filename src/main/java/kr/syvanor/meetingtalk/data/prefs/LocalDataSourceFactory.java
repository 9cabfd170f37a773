/*
 * Builds the app's local store, the AppPrefs implementation backed by SharedPreferences through
 * PrefHelper. Scalar values go through PrefHelper.putValue and are read back from helper.prefs.
 * The user and app info objects go through Gson as JSON strings. A null user or app info deletes
 * its key rather than storing a value. Each create call wraps a new PrefHelper, and all instances
 * read and write the same keys.
 */
package kr.syvanor.meetingtalk.data.prefs;

import android.content.Context;

import com.google.gson.Gson;

import kr.syvanor.meetingtalk.data.model.ModelAppInfo;
import kr.syvanor.meetingtalk.data.model.ModelUser;

/**
 * Builds the AppPrefs that DataRepository keeps locally: every value lives in the one
 * "MT_Prefs" file of PrefHelper; the user and app info are stored as JSON.
 */
public final class LocalDataSourceFactory {

    /**
     * Static factory only; it is never instantiated.
     */
    private LocalDataSourceFactory() {
    }

    /**
     * Returns a new instance each time; the state lives in preferences, not in the object.
     */
    public static AppPrefs create(Context context) {
        return new LocalDataSource(new PrefHelper(context));
    }

    static final class LocalDataSource implements AppPrefs {
        /**
         * These key strings are what is persisted; renaming one leaves the values already stored
         * under the old name unread.
         */
        private static final String KEY_PUSH_TOKEN = "push_token";
        private static final String KEY_SESSION_KEY = "session_key";
        private static final String KEY_USER = "user";
        private static final String KEY_APP_INFO = "app_info";
        private static final String KEY_LOGGED_IN = "logged_in";
        private static final String KEY_LATITUDE = "latitude";
        private static final String KEY_LONGITUDE = "longitude";
        private static final String KEY_TIMESTAMP = "timestamp";

        private final PrefHelper helper;
        /**
         * Converts the user and app info to and from JSON; a field rename in those models changes
         * the stored JSON.
         */
        private final Gson gson = new Gson();

        LocalDataSource(PrefHelper helper) {
            this.helper = helper;
        }

        @Override
        public void setPushToken(String deviceToken) {
            helper.putValue(KEY_PUSH_TOKEN, deviceToken);
        }

        @Override
        public void setSessionKey(String sessionKey) {
            helper.putValue(KEY_SESSION_KEY, sessionKey);
        }

        /**
         * null clears the stored user (putValue would keep the old one).
         */
        @Override
        public void setUser(ModelUser user) {
            if (user == null)
                helper.prefs.edit().remove(KEY_USER).apply();
            else
                helper.putValue(KEY_USER, gson.toJson(user));
        }

        @Override
        public void setAppInfo(ModelAppInfo appInfo) {
            // Removed directly, like the user, so a null clears any app info saved before.
            if (appInfo == null)
                helper.prefs.edit().remove(KEY_APP_INFO).apply();
            else
                helper.putValue(KEY_APP_INFO, gson.toJson(appInfo));
        }

        @Override
        public void setLoggedIn(boolean isLoggedIn) {
            helper.putValue(KEY_LOGGED_IN, isLoggedIn);
        }

        @Override
        public boolean isLoggedIn() {
            // Before the first setLoggedIn call this reads as logged out.
            return helper.prefs.getBoolean(KEY_LOGGED_IN, false);
        }

        @Override
        public String getSessionKey() {
            // An empty string stands for "no session" when nothing has been stored.
            return helper.getString(KEY_SESSION_KEY, "");
        }

        @Override
        public String getPushToken() {
            return helper.getString(KEY_PUSH_TOKEN, "");
        }

        @Override
        public void setLatitude(double latitude) {
            helper.putValue(KEY_LATITUDE, latitude);
        }

        @Override
        public void setTimestamp(long timestamp) {
            helper.putValue(KEY_TIMESTAMP, timestamp);
        }

        @Override
        public void setLongitude(double longitude) {
            helper.putValue(KEY_LONGITUDE, longitude);
        }

        @Override
        public double getLatitude() {
            // The value is read as a float and widened, so it has float precision and is 0 before
            // any save.
            return helper.prefs.getFloat(KEY_LATITUDE, 0f);
        }

        @Override
        public double getLongitude() {
            return helper.prefs.getFloat(KEY_LONGITUDE, 0f);
        }

        @Override
        public ModelUser getUser() {
            // With nothing stored, the string is null and Gson returns null, so callers must
            // handle a missing user.
            return gson.fromJson(helper.getString(KEY_USER, null), ModelUser.class);
        }

        @Override
        public long getTimestamp() {
            // 0 when no timestamp was ever saved.
            return helper.prefs.getLong(KEY_TIMESTAMP, 0L);
        }

        @Override
        public ModelAppInfo getAppInfo() {
            // Returns null when no app info has been stored or after setAppInfo(null).
            return gson.fromJson(helper.getString(KEY_APP_INFO, null), ModelAppInfo.class);
        }
    }
}
