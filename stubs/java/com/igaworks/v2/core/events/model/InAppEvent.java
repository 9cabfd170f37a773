// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): an in-app event with its time
// and the info it was logged with.
package com.igaworks.v2.core.events.model;

import org.json.JSONObject;

public class InAppEvent extends Event {
    /** Where the event was logged from. */
    public static class Info {
    }

    private final String name;
    private final long time;
    public final Info info;

    public InAppEvent(String name, JSONObject params, long time, Info info) {
        super(Group.IN_APP_EVENT, params);
        this.name = name;
        this.time = time;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
