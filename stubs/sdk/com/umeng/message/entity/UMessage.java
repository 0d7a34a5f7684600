// Stand-in for the push SDK's message (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One push message: a notification title and text plus the key/value extras the app reads.
 */
public class UMessage {

    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }

    public UMessage(String title, String text, Map<String, String> extra) {
        this.title = title;
        this.text = text;
        this.extra = extra;
    }
}
