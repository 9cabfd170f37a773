// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): an activity resumed or paused.
package com.igaworks.v2.core.events.model;

import android.app.Activity;

public class ActivityEvent extends Event {
    public enum Action {
        ON_RESUME, ON_PAUSE
    }

    private final Action action;
    private final Activity activity;

    public ActivityEvent(Action action, Activity activity) {
        super(Group.ACTIVITY_LIFECYCLE, null);
        this.action = action;
        this.activity = activity;
    }

    public Action getAction() {
        return action;
    }

    public Activity getActivity() {
        return activity;
    }
}
