/*
 * Serves as the process-wide Application object. Before anything else it loads a hot-fix patch
 * from the app's data folder. onCreate then sets up crash handling, image loading, maps, location,
 * the chat SDK, two xUtils databases and push messaging, in that order. Other code reaches these
 * through the static getInstance and its getters, so they are usable only after onCreate has set
 * the instance. logout ties together the chat session, stored preferences and push registration,
 * and the main database's upgrade listener calls it. The activity lifecycle callbacks and
 * onTrimMemory share static flags that record whether the app went to the background.
 */
package com.daldario.dealer;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import cn.jiajixin.nuwa.Nuwa;

import com.daldario.dealer.model.TFieldEnum;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.service.AikaService;
import com.daldario.dealer.util.AikaHintUtil;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.ImLoginHelper;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.NotificationHelper;
import com.daldario.dealer.util.PreferenceUtil;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.imlib.controller.AiKaHXSDKHelper;
import com.imlib.db.User;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * Registers itself as its own activity lifecycle listener in onCreate, so the lifecycle methods
 * below run for the activities of this process.
 */
public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    // 应用实例
    private static MyApplication sMyApplication;
    // APP生命周期状态
    public static String stateOfLifeCycle = "";
    // APP在后台
    public static boolean wasInBackground = false;
    // 是否从后台唤醒
    public static boolean isFromBackground = true;

    //数据库名称
    public static String DB_MAIN_NAME = "aika_main.db";
    /**
     * The static database is separate from the main one, so the main database's drop-on-upgrade in
     * initDB does not touch the reference data seeded into it.
     */
    public static String DB_STATIC_NAME = "app-static-data.db";
    // 主数据库版本号
    public static int DB_MAIN_VERSION = 13;
    // 静态数据库数据版本号
    public static int DB_STATIC_VERSION = 1;

    /**
     * Nuwa热更新: the patch folder in the app's data folder (/data/data/com.daldario.dealer on a
     * device)
     */
    private static String BASE_NUWA_HOTFIX_PATCHPATH = "/PATCH_DIR/";

    public static String currentUserNick = "";
    /**
     * Created when the class loads, so it exists before onCreate calls onInit on it. The contact,
     * id and password accessors and both logout methods delegate to it.
     */
    public static AiKaHXSDKHelper hxSDKHelper = new AiKaHXSDKHelper();
    /**
     * 数据库操作实例
     */
    private DbManager mDbMainUtils;
    private DbManager mDbStaticUtils;
    private LocationHelper mLocationHelper;
    /**
     * PushAgent是友盟消息推送的入口
     */
    private PushAgent mPushAgent;

    /**
     * Runs before onCreate, so a patch is loaded before the setup done there. A test patch takes
     * priority over the regular one and is deleted right after loading, so the next launch falls
     * back to the regular patch. The regular patch is loaded only when the installed version code
     * matches the stored one. Any failure, including a missing package, is printed and startup
     * carries on without a patch.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //加载补丁
        String patchPath = getApplicationInfo().dataDir + BASE_NUWA_HOTFIX_PATCHPATH + "patch.jar";
        String testPatchPath = getApplicationInfo().dataDir + BASE_NUWA_HOTFIX_PATCHPATH + "test_patch.jar";
        try {
            Nuwa.init(this);
            File testPatchFile = new File(testPatchPath);
            if (testPatchFile.exists()) {
                Nuwa.loadPatch(this, testPatchPath);
                testPatchFile.delete();
            } else {
                File patchFile = new File(patchPath);
                if (patchFile.exists()) {
                    // A patch left from an earlier install is deleted by
                    // isApplicationVersionUpgrade instead of being loaded.
                    if (!isApplicationVersionUpgrade(patchFile)) {
                        Nuwa.loadPatch(this, patchPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the installed versionCode with the int stored under PREF_KEY_VERSION_CODE; any
     * difference deletes the patch and returns true. That includes the -1 default when nothing is
     * stored. Example: stored 2310 and installed 2320 deletes the patch, while 2320 and 2320 keeps
     * it. logout writes that key back after clearing preferences, so logging out does not force
     * this deletion.
     */
    private boolean isApplicationVersionUpgrade(File file) throws Exception {
        int oldVersionCode = getSharedPreferences("com.daldario.dealer.PreferenceUtil", MODE_PRIVATE).getInt("PREF_KEY_VERSION_CODE", -1);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        int newVersionCode = packageInfo.versionCode;
        if (newVersionCode != oldVersionCode) {
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * The instance field is set before any helper starts, so code reached from the setup calls
     * below can already use getInstance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        sMyApplication = this;
        CustomActivityOnCrash.install(this);
        // Log output follows the build's LOG_DEBUG flag, which is false in this release build.
        L.isDebug = BuildConfig.LOG_DEBUG;

        //初始化网络缓存
        initNetCache();
        SDKInitializer.initialize(this);
        //初始化位置
        mLocationHelper = LocationHelper.getInstance();
        mLocationHelper.startLocation(null);
        // 初始化聊天sdk
        hxSDKHelper.onInit(getApplicationContext());
        //初始化数据库
        initDB();
        //初始化消息推送
        initPush();
    }

    /**
     * x.Ext.init prepares xUtils before the two getDb calls at the end of this method. The main
     * config reacts to version changes; the static config reacts only to being opened.
     */
    private void initDB() {
        x.Ext.init(this);
        DbManager.DaoConfig mainDbConfig = new DbManager.DaoConfig().
                setDbName(DB_MAIN_NAME).
                setDbVersion(DB_MAIN_VERSION).
                setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                    }
                }).
                setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        // Example: an upgrade from 12 to 13 logs the user out with no callback and
                        // drops the database. A fresh install (old version 0) or an equal version
                        // does nothing. A failed drop is only logged.
                        if (oldVersion != newVersion && oldVersion != 0)// 在安装的时候不做处理，在数据库有更新，和存在数据库情况下做处理
                        {
                            // 现升级没有处理，此处清空登录信息，正式版本发布要注意此处
                            logout(null);
                            try {
                                db.dropDb();
                            } catch (Exception ex) {
                                LogUtil.e(ex.getMessage(), ex);
                            }
                        }
                    }
                });
        // Has only an open listener, which seeds the field-enum table through loadFieldEnums
        // whenever this database is opened.
        DbManager.DaoConfig staticDbConfig = new DbManager.DaoConfig().
                setDbName(DB_STATIC_NAME).
                setDbVersion(DB_STATIC_VERSION).
                setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        loadFieldEnums(db);
                    }
                });
        // The returned managers are kept for getMainDbUtil and getDbStaticUtil, which
        // UserInfoManager and others read.
        mDbMainUtils = x.getDb(mainDbConfig);
        mDbStaticUtils = x.getDb(staticDbConfig);
    }

    /**
     * The dictionary (t_FieldEnum: body colours, emissions...) has no sync event: it ships with
     * the app in res/raw/field_enum.json and fills the table while it is empty.
     */
    private void loadFieldEnums(DbManager db) {
        try {
            // The count check keeps reopening from inserting the rows twice. The catch below also
            // covers DbException, which is an IOException subtype.
            if (db.selector(TFieldEnum.class).count() > 0) {
                return;
            }
            // try-with-resources closes the reader, and the raw stream with it, even when parsing
            // fails. The TypeToken keeps the element type, so Gson builds TFieldEnum objects
            // rather than maps.
            try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.field_enum), "UTF-8")) {
                List<TFieldEnum> fields = new Gson().fromJson(reader, new TypeToken<List<TFieldEnum>>() {
                }.getType());
                // The whole list is saved in one call. An empty JSON array leaves the table empty,
                // so seeding is tried again on the next open.
                db.save(fields);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merging is turned off, so each push shows its own notification. Both handlers tag the
     * message extras with NotiClick, "false" when the notification is built and "true" when it is
     * tapped, before passing them to NotificationHelper. Push stays off until a local PUSH_ACTION
     * broadcast enables it.
     */
    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        /**
         * mPushAgent.setMergeNotificaiton(false);设置通知不合并展示
         */
        mPushAgent.setMergeNotificaiton(false);
        UmengMessageHandler mMessageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // The default notification is built in every branch, so doNotificationEvent's
                // return value does not change what is shown.
                if (uMessage.extra != null) {
                    uMessage.extra.put("NotiClick", "false");
                    if (!NotificationHelper.getInstance().doNotificationEvent(uMessage.extra)) {
                        return super.getNotification(context, uMessage);
                    }
                }
                return super.getNotification(context, uMessage);
            }
        };

        /**
         * 定义消息通知回调方法
         */
        mPushAgent.setMessageHandler(mMessageHandler);

        /**
         * 定义通知点击消息回调方法
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            /**
             * 自定义消息处理
             * @param context
             * @param uMessage
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                if (uMessage.extra != null) {
                    uMessage.extra.put("NotiClick", "true");
                    NotificationHelper.getInstance().doNotificationEvent(uMessage.extra);
                }
                // AikaService is started on every tap, whether or not the message had extras.
                Intent service = new Intent(MyApplication.this, AikaService.class);
                startService(service);
            }

        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        /**
         * 登录后开启推送 (LoginActivity's PUSH_ACTION; logout turns it off), and the device token
         * goes to the server for the user (104)
         */
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            // No reference to this receiver is kept, so it stays registered for the life of the
            // process. Each PUSH_ACTION broadcast calls enable again, and each registration
            // callback sends its token through bindDeviceToken.
            @Override
            public void onReceive(Context context, Intent intent) {
                mPushAgent.enable(new IUmengRegisterCallback() {
                    @Override
                    public void onRegistered(String deviceToken) {
                        bindDeviceToken(deviceToken);
                    }
                });
            }
        }, new IntentFilter("PUSH_ACTION"));
    }

    /**
     * Sends action 104 with the token and deviceType "1" through the handler for type 16. The
     * response code is only logged, so a failed bind is not retried here.
     */
    private void bindDeviceToken(String deviceToken) {
        RequestObject requestObject = new RequestObject(null, false);
        requestObject.setAction(104);
        requestObject.addParam("deviceToken", deviceToken);
        requestObject.addParam("deviceType", "1");
        ActionFactory.getActionByType(16).doAction(requestObject, new ResponseDao() {
            @Override
            public void doResponse(int action, HttpObject httpObject) {
                L.e("push", "device token bound: " + httpObject.getCode());
            }
        });
    }

    /**
     * 初始化网络缓存
     */
    private void initNetCache() {
        // Fresco has to be initialised before any of its views is inflated, and running it in
        // onCreate does that before the first activity.
        Fresco.initialize(this);
        LocalImageHelper.init();
    }

    /**
     * 缓存目录
     *
     * @return
     */
    public String getImageCachePath() {
        // Each cache gets its own subfolder name under the root chosen by CacheFileUtil.
        return CacheFileUtil.getCachePath(MyApplication.this, "ImageCache");
    }

    public String getNetCachePath() {
        return CacheFileUtil.getCachePath(MyApplication.this, "NetCache");
    }

    public String getOtherDataCachePath() {
        return CacheFileUtil.getCachePath(MyApplication.this, "OtherDataCache");
    }

    /**
     * 获取全局APP实例
     *
     * @return
     */
    public static MyApplication getInstance() {
        // Returns null until onCreate has run, so code reached from attachBaseContext cannot rely
        // on it.
        return sMyApplication;
    }

    /**
     * 获取数据库
     *
     * @return
     */
    public DbManager getMainDbUtil() {
        // Returns null before initDB has run; UserInfoManager fetches it again through checkDbUtil
        // when it holds null.
        return mDbMainUtils;
    }

    public DbManager getDbStaticUtil() {
        return mDbStaticUtils;
    }

    /**
     * 获取联系人列表
     *
     * @return
     */
    public Map<String, User> getContactList() {
        return hxSDKHelper.getContactList();
    }

    /**
     * 设置联系人列表
     *
     * @param contactList
     */
    public void setContactList(Map<String, User> contactList) {
        hxSDKHelper.setContactList(contactList);
    }

    /**
     * 获取id
     *
     * @return
     */
    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassword() {
        return hxSDKHelper.getPassword();
    }

    /**
     * 设置用户名
     *
     * @param username
     */
    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }

    /**
     * 设置密码
     *
     * @param pwd
     */
    public void setPassword(String pwd) {
        hxSDKHelper.setPassword(pwd);
    }

    /**
     * 退出登录
     *
     * @param emCallBack 回调函数
     */
    public void logout(final EMCallBack emCallBack) {
        // Reads the ad cache and stored version code first, because clearPreference wipes every
        // key. Example: with 2320 stored, all keys are cleared, then 2320, IDENTIFY_STATUS=true
        // and the ads string (empty if there was none) are written back. The IM login flag goes
        // false and push is disabled, undoing the enable done by the PUSH_ACTION receiver.
        hxSDKHelper.logout(emCallBack);
        String adCache = PreferenceUtil.getInstance().getStringPreference("PREF_ADS");
        int oldVersionCode = PreferenceUtil.getInstance().getIntegerPreference("PREF_KEY_VERSION_CODE", -1);
        PreferenceUtil.getInstance().clearPreference();
        ImLoginHelper.getInstance().setLoginStatus(false);
        PreferenceUtil.getInstance().setBooleanPreference("IDENTIFY_STATUS", true);
        PreferenceUtil.getInstance().setStringPreference("PREF_ADS", adCache == null ? "" : adCache);
        PreferenceUtil.getInstance().setIntegerPreference("PREF_KEY_VERSION_CODE", oldVersionCode);
        PushAgent.getInstance(this).disable(new IUmengUnregisterCallback() {
            @Override
            public void onUnregistered(String s) {
                L.e("push", s);
            }
        });
    }


    /**
     * 退出IM登录
     *
     * @param emCallBack 回调函数
     */
    public void logoutImChat(final EMCallBack emCallBack) {
        // Ends only the chat session; unlike logout, it leaves preferences, login status and push
        // as they are.
        hxSDKHelper.logout(emCallBack);
    }

    /**
     * Each new activity resets wasInBackground, so the app counts as in the foreground until
     * onTrimMemory sets it again.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //初始化为非后台，首次打开要注意
        wasInBackground = false;
        stateOfLifeCycle = "Create";
        L.e("APP_STATUS", "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        stateOfLifeCycle = "Start";
        L.e("APP_STATUS", "onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        stateOfLifeCycle = "Resume";
        L.e("APP_STATUS", "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        stateOfLifeCycle = "Pause";
        L.e("APP_STATUS", "onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // onTrimMemory reads this value; only "Stop" as the latest event marks the app as
        // backgrounded.
        stateOfLifeCycle = "Stop";
        L.e("APP_STATUS", "onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroy also clears wasInBackground and leaves the state at "Destroy", which
        // onTrimMemory does not treat as background.
        wasInBackground = false;
        stateOfLifeCycle = "Destroy";
        L.e("APP_STATUS", "onActivityDestroyed");
    }

    /**
     * Every trim level is handled alike, and the flags change only when the last lifecycle event
     * was a stop. Example: pressing home gives pause, then stop, then a trim, which sets both
     * flags true and hides the hint. With the initial "" or any other state, only the log line
     * runs.
     */
    @Override
    public void onTrimMemory(int level) {
        if (stateOfLifeCycle.equals("Stop")) {
            wasInBackground = true;
            isFromBackground = true;
            AikaHintUtil.getInstance().hide();
        }
        L.e("APP_STATUS", "onTrimMemory");
        super.onTrimMemory(level);
    }
}
