// Stand-in for the chat SDK's event listener (com.easemob.chat.EMEventListener), told by the
// in-process EMChatManager stand-in when a message arrives.
package com.easemob.chat;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
