/*
 * Payload handed to OnDataChanged listeners and to IProcess.dealWithEventResult: an event type
 * plus string-keyed extras of any type. Adding an existing key replaces its value, and a missing
 * key returns null.
 */
package com.daldario.dealer.service;

import cn.jiajixin.nuwa.Hack;

import java.util.HashMap;

public class EventData {
    static {
        Hack.class.getClass();
    }

    private HashMap<String, Object> extraDataMap;
    private int eventType;

    public EventData() {
        extraDataMap = new HashMap<>();
    }

    public void addExtraData(String key, Object extra){
        extraDataMap.put(key, extra);
    }

    public Object getExtraData(String key) {
        return extraDataMap.get(key);
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
