/*
 * Declares where session state is kept: push token, session key, login flag, the current user, app
 * info, last latitude and longitude, and a timestamp, each behind its own setter and getter.
 */
package kr.syvanor.meetingtalk.data.prefs;

import kr.syvanor.meetingtalk.data.model.ModelAppInfo;
import kr.syvanor.meetingtalk.data.model.ModelUser;

public interface AppPrefs {

    void setPushToken(String deviceToken);

    void setSessionKey(String sessionKey);

    void setUser(ModelUser user);

    void setAppInfo(ModelAppInfo appInfo);

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();

    String getSessionKey();

    String getPushToken();

    void setLatitude(double latitude);

    void setTimestamp(long timestamp);

    void setLongitude(double longitude);

    double getLatitude();

    double getLongitude();

    ModelUser getUser();

    long getTimestamp();

    ModelAppInfo getAppInfo();
}
