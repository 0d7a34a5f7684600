// Stand-in for the chat SDK's event (com.easemob.chat.EMNotifierEvent) that the EMChatManager
// stand-in hands its listeners.
package com.easemob.chat;

/**
 * One chat event: what happened and its data (for a new message, the EMMessage).
 */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
