// Stand-in for the IGAWorks AdBrix Remastered SDK (not served): the device id the SDK uses.
package com.igaworks.v2.core.events.model;

public class DeviceIdEvent extends Event {
    private final String type;
    private final String value;

    public DeviceIdEvent(String type, String value) {
        super(Group.ABX_COMMON_EVENT, null);
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
