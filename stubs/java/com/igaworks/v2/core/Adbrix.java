// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): the SDK's process-wide state
// (context, keys, modes, device info) as the SDK's own classes read it.
package com.igaworks.v2.core;

import android.content.Context;
import android.os.Build;

import com.igaworks.v2.core.events.EventBus;

public class Adbrix {
    private static Adbrix instance;

    /** Key for encrypting what the SDK posts; empty while no key was given. */
    public static String encryptionKey = "";

    public boolean qaServer;
    public boolean debugMode;
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final EventBus eventBus = new EventBus();

    private Context context;
    String appKey;
    String secretKey;
    String referrer;
    AdBrixRm.AdBrixEventUploadCountInterval uploadCountInterval;
    AdBrixRm.AdBrixEventUploadTimeInterval uploadTimeInterval;

    public static synchronized Adbrix getInstance() {
        if (instance == null) instance = new Adbrix();
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context, String appKey, String secretKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
        this.secretKey = secretKey;
    }

    public static class DeviceInfo {
        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        public String getModel() {
            return Build.MODEL;
        }
    }
}
