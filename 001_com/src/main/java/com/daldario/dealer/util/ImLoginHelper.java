/*
 * Logs the current dealer account into the Easemob chat server with the IM credentials from
 * UserInfoManager and keeps a persisted flag saying whether that login finished. loginChat starts
 * the SDK login. On success, processContactsAndGroups caches and stores the contact, blacklist and
 * group data, and the flag is set only once that has worked. On a login error, resetImLoginPwd
 * asks the app server for a new IM password, saves it and calls loginChat again. The static error
 * counter is shared by these calls and limits how many such reset-and-retry rounds happen.
 */
package com.daldario.dealer.util;

import android.app.Activity;
import android.text.TextUtils;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.minterface.AikaSubscriber;
import com.daldario.dealer.minterface.IHttpModel;
import com.daldario.dealer.minterface.impl.HttpModel;
import com.daldario.dealer.model.UserInfoModel;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.imlib.db.User;
import com.imlib.db.UserDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ImLoginHelper {

    /**
     * Created lazily by the synchronized getInstance, so all callers share the same listener list,
     * flag and error counter.
     */
    private static ImLoginHelper sImLoginHelper;

    private PreferenceUtil mPreferenceUtil;
    private IHttpModel mIHttpModel;
    private DbManager mDbUtils;
    private UserInfoManager mUserInfoManager;

    /**
     * Registration only gates delivery: each callback goes to the listener passed to that
     * loginChat call, and only while it is still in this list.
     */
    List<OnLoginFinish> mImLoginListenerList;
    /**
     * Counts password resets the server accepted since the last successful login. It is static, so
     * it survives across loginChat calls, including the retries that resetImLoginPwd starts.
     */
    static int sChatLoginErrorCount = 0;


    private ImLoginHelper() {
        mPreferenceUtil = PreferenceUtil.getInstance();
        mImLoginListenerList = new ArrayList<>();
        mIHttpModel = new HttpModel();
        mDbUtils = MyApplication.getInstance().getMainDbUtil();
        mUserInfoManager = UserInfoManager.getInstance();
    }


    public synchronized static ImLoginHelper getInstance() {

        if (sImLoginHelper == null) {
            sImLoginHelper = new ImLoginHelper();
        }

        return sImLoginHelper;
    }


    public void removeImLoginListener(OnLoginFinish listener) {
        mImLoginListenerList.remove(listener);
    }


    /**
     * The flag is kept in preferences, so it outlives the process until it is set to false again.
     */
    public void setLoginStatus(boolean isLogin) {
        mPreferenceUtil.setBooleanPreference("PREF_IM_LOGIN_STATUS", isLogin);
    }

    public boolean isLogin() {
        return mPreferenceUtil.getBooleanPreference("PREF_IM_LOGIN_STATUS", false);
    }


    /**
     * Reports the result through onLoginFinish, possibly later on the SDK callback. The
     * empty-credentials exit returns without calling the listener.
     */
    public void loginChat(final Activity activity, final OnLoginFinish onLoginFinish) {


        if (null != onLoginFinish) {
            if (!mImLoginListenerList.contains(onLoginFinish)) {
                mImLoginListenerList.add(onLoginFinish);
            }
        }

        final UserInfoModel userInfoModel = mUserInfoManager.getUserInfoModel();

        // An app-level logout or a missing user model ends here with false, before any chat server
        // call.
        if (!UserInfoManager.getInstance().isLogin() || userInfoModel == null) {
            if ((null != onLoginFinish) && (mImLoginListenerList.contains(onLoginFinish))) {
                onLoginFinish.onLoginFinish(false);
            }
            return;
        }


        final String username = userInfoModel.getImAccount();
        final String passwd = userInfoModel.getImAccountPwd();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd)) {
            T.showShort(activity, "聊天服务器账户异常");
            return;
        }


        // A stored true flag skips the SDK login entirely and reports success at once.
        if (isLogin()) {

            if ((null != onLoginFinish) && (mImLoginListenerList.contains(onLoginFinish))) {
                onLoginFinish.onLoginFinish(true);
            }
            return;
        }


        EMChatManager.getInstance().login(username, passwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // A successful login starts a fresh budget of password-reset retries.
                sChatLoginErrorCount = 0;

                MyApplication.getInstance().setUserName(username);
                MyApplication.getInstance().setPassword(passwd);

                // ** 加载所有本地群和会话
                // ** manually load all local groups and
                // conversations

                try {
                    // Groups and conversations are loaded before contacts are processed. Any
                    // exception from the three steps is handled as a failed login.
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    // 处理好友和群组
                    processContactsAndGroups();
                } catch (Exception e) {
                    // Logs out of chat so the SDK session does not stay open while the flag
                    // remains false. The listener hears false only if the activity is not
                    // finishing.
                    e.printStackTrace();
                    // 取好友或者群聊失败，退出聊天登录
                    MyApplication.getInstance().logoutImChat(null);
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                T.showShort(activity, "聊天服务器登陆失败");
                            }
                        });

                        if ((null != onLoginFinish) && (mImLoginListenerList.contains(onLoginFinish))) {
                            onLoginFinish.onLoginFinish(false);
                        }
                    }
                    return;
                }

                // Set only after contacts and groups were stored, so a stored true flag implies
                // that data was loaded.
                setLoginStatus(true);

                if ((null != onLoginFinish) && (mImLoginListenerList.contains(onLoginFinish))) {
                    onLoginFinish.onLoginFinish(true);
                }
                // 更新当前用户的nickname
                boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                        MyApplication.currentUserNick.trim());
                if (!updatenick) {
                    L.e("LoginActivity", "update current user nick fail");
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int error_code, final String message) {


                // Example: the first error with a counter of 0 requests a reset, and a code-1
                // reply raises the counter to 1 and retries. After three accepted resets the
                // counter is 3, so the next error takes the else branch. That branch clears the
                // counter and the flag and shows the message.
                if (sChatLoginErrorCount < 3) {

                    // The retry started by the reset passes a null listener, so this caller only
                    // ever hears this false.
                    resetImLoginPwd(error_code, userInfoModel.getId());

                    if ((null != onLoginFinish) && (mImLoginListenerList.contains(onLoginFinish))) {
                        onLoginFinish.onLoginFinish(false);
                    }


                } else {

                    sChatLoginErrorCount = 0;
                    setLoginStatus(false);
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(() -> T.showShort(activity, "聊天服务器登陆失败" + message));
                    }
                }

            }
        });
    }

    /**
     * 处理好友和群组
     */
    final void processContactsAndGroups() throws EaseMobException {
        // 每次登陆都去获取好友username
        List<String> usernames = EMContactManager.getInstance().getContactUserNames();
        // Builds the contact map keyed by username, so duplicate names collapse into one entry.
        // Exceptions from the SDK calls reach loginChat's catch.
        EMLog.d("roster", "contacts size: " + usernames.size());
        Map<String, User> userlist = new HashMap<>();
        for (String username : usernames) {
            User user = new User();
            user.setUsername(username);
            userlist.put(username, user);
        }
        // 添加user"申请与通知"
        User newFriends = new User();
        // Two fixed-key entries are added beside the real contacts: a "new friends" item and a
        // "groups" item. Only the groups entry gets an empty header.
        String strChat = "申请和通知";
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(strChat);

        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = "群聊";
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 存入内存
        MyApplication.getInstance().setContactList(userlist);

        System.out.println("----------------" + userlist.values().toString());
        // 存入db
        UserDao dao = new UserDao(MyApplication.getInstance());
        // The same entries put in memory above are written to the database, so both hold identical
        // contact sets.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);

        // 获取黑名单列表
        List<String> blackList = EMContactManager.getInstance()
                .getBlackListUsernamesFromServer();
        // 保存黑名单
        EMContactManager.getInstance().saveBlackList(blackList);

        // 获取群聊列表
        EMGroupManager.getInstance().getGroupsFromServer();
    }


    /**
     * Sends the login error code and customer id to the app server. It acts only on a reply with
     * code 1, whose payload is cast to String as the new IM password.
     */
    final void resetImLoginPwd(int errorCode, final int custId) {

        RequestObject requestObject = new RequestObject(String.class, false);
        requestObject.setAction(714);
        requestObject.addParam("errorCode", errorCode + "");
        requestObject.addParam("custId", custId + "");
        mIHttpModel.talkWithServer(16, requestObject).subscribe(new AikaSubscriber<HttpObject>() {
            @Override
            public void onNext(HttpObject httpObject) {

                if (httpObject.getCode() == 1) {
                    try {
                        // Incremented before parsing and saving, so an accepted reply counts
                        // toward the retry limit even if the database update then throws.
                        sChatLoginErrorCount++;
                        String password = (String) httpObject.getObject();

                        // The password is updated in the in-memory model and through saveUserInfo
                        // before the database row, so a DbException leaves the first two changed.
                        UserInfoModel userInfoModel = mUserInfoManager.getUserInfoModel();
                        userInfoModel.setImAccountPwd(password);
                        mUserInfoManager.saveUserInfo(userInfoModel);

                        //保存到本地
                        mDbUtils.update(UserInfoModel.class, WhereBuilder.b("id", "=", custId),
                                new KeyValue("imAccountPwd", password));

                        // Retries with whichever activity AppManager reports as current, and no
                        // listener.
                        ImLoginHelper.this.loginChat(AppManager.getAppManager().currentActivity(), null);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public interface OnLoginFinish {
        void onLoginFinish(boolean isSuccess);
    }
}
