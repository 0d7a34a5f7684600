// Stand-in for the chat SDK's roster manager (com.easemob.chat.EMContactManager). With no server,
// the roster is the users the signed-in user has conversations with in this process, and the
// black list is kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact names and the black list of the signed-in chat user.
 */
public class EMContactManager {

    private static EMContactManager sInstance;

    private final List<String> blackList = new ArrayList<>();

    private EMContactManager() {
    }

    public static synchronized EMContactManager getInstance() {
        if (sInstance == null) {
            sInstance = new EMContactManager();
        }
        return sInstance;
    }

    /**
     * Names of the users the signed-in user has conversations with.
     */
    public List<String> getContactUserNames() throws EaseMobException {
        return new ArrayList<>(EMChatManager.getInstance().getAllConversations().keySet());
    }

    /**
     * The black list saved by saveBlackList; there is no server copy.
     */
    public synchronized List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        return new ArrayList<>(blackList);
    }

    public synchronized void saveBlackList(List<String> usernames) {
        blackList.clear();
        if (usernames != null) {
            blackList.addAll(usernames);
        }
    }
}
