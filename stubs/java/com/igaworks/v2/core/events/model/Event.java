// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): an event on the SDK's event bus.
package com.igaworks.v2.core.events.model;

import org.json.JSONObject;

public class Event {
    public enum Group {
        ACTIVITY_LIFECYCLE, IN_APP_EVENT, ABX_COMMON_EVENT
    }

    public final Group group;
    public final JSONObject params;

    public Event(Group group, JSONObject params) {
        this.group = group;
        this.params = params != null ? params : new JSONObject();
    }
}
