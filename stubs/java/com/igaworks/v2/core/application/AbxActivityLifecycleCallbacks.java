// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): the lifecycle hook the app
// registers. It hands resume/pause to the SDK's event bus; nothing is sent anywhere.
package com.igaworks.v2.core.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.igaworks.v2.core.Adbrix;
import com.igaworks.v2.core.events.model.ActivityEvent;

public class AbxActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adbrix.getInstance().eventBus.dispatch(new ActivityEvent(ActivityEvent.Action.ON_RESUME, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adbrix.getInstance().eventBus.dispatch(new ActivityEvent(ActivityEvent.Action.ON_PAUSE, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
