// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): SDK start-up from Application.
package com.igaworks.v2.core.application;

import android.app.Application;

import com.igaworks.v2.core.Adbrix;

public class AbxActivityHelper {
    public static void initializeSdk(Application application, String appKey, String secretKey) {
        Adbrix.getInstance().init(application, appKey, secretKey);
    }
}
