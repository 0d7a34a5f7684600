/*
 * Holds string keys for chat: fragment selection, a removed-account flag, video and voice call
 * message attributes, and the group and new-friend list entries.
 */
package com.daldario.dealer.constant;

public interface ChatConstants {

    String FRAGMENT_SELECT = "fragment_select";
    String ACCOUNT_REMOVED = "account_removed";

    String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    String GROUP_USERNAME = "item_groups";
    String NEW_FRIENDS_USERNAME = "item_new_friends";
}
