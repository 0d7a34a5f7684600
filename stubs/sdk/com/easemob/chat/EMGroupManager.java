// Stand-in for the chat SDK's group manager (com.easemob.chat.EMGroupManager). Group chat needs
// the chat server, so the signed-in user is in no groups here.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

/**
 * Group loading as the login flow calls it; there are no groups to load.
 */
public class EMGroupManager {

    private static EMGroupManager sInstance;

    private EMGroupManager() {
    }

    public static synchronized EMGroupManager getInstance() {
        if (sInstance == null) {
            sInstance = new EMGroupManager();
        }
        return sInstance;
    }

    /**
     * Empty body: the real call loads the groups saved on the device into memory, while this one
     * loads nothing.
     */
    public void loadAllGroups() {
    }

    /**
     * Empty body: the real call fetches the signed-in user's groups from the chat server and can
     * throw EaseMobException when that fails, while this one neither contacts a server nor throws.
     */
    public void getGroupsFromServer() throws EaseMobException {
    }
}
