/*
 * Asks the server whether a newer build exists and, depending on the reply, shows an optional or a
 * mandatory upgrade dialog on MainActivity. checkUpdate sends the installed version code through
 * an action from ActionFactory, with this singleton as the callback, so the reply arrives in
 * doResponse. doResponse keeps the parsed UpdateModel in a field. startToDownHtml reads the URL
 * from that field when a dialog button is tapped, so the link opened always comes from the most
 * recent successful reply.
 */
package com.daldario.dealer.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.daldario.dealer.AppManager;
import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.http.dao.ActionDao;
import com.daldario.dealer.http.dao.ActionFactory;
import com.daldario.dealer.http.dao.ResponseDao;
import com.daldario.dealer.model.UpdateModel;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.view.dialog.AikaDialogInterface;

public class UpdateUtil implements ResponseDao {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static UpdateUtil sUpdateUtil;

    /**
     * Set by doResponse before any dialog is shown, which is why startToDownHtml can read its URL.
     */
    private UpdateModel updateModel;

    public static UpdateUtil getInstance() {
        if (sUpdateUtil == null) {
            synchronized (UpdateUtil.class) {
                // Checked again under the class lock so that two threads that both saw null do not
                // each build an instance.
                if (sUpdateUtil == null)
                    sUpdateUtil = new UpdateUtil();
            }
        }
        return sUpdateUtil;
    }

    private UpdateUtil() {
    }

    public void checkUpdate() {
        RequestObject requestObject = new RequestObject(UpdateModel.class, false);
        requestObject.setAction(228);
        // Sent as a decimal string, and as "-1" when the package lookup fails.
        requestObject.addParam("version", "" + getVersionCode());
        doBackground(ActionFactory.getActionByType(21), requestObject);
    }

    private int getVersionCode() {
        // Stays -1 if the app's own package cannot be found.
        int versionCode = -1;
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        PackageInfo packinfo;
        try {
            packinfo = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            versionCode = packinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void doResponse(int Action, HttpObject httpObject) {
        // Only code 1 is acted on. Any other code, a null model, EVENT_NO_UPDATES or any unlisted
        // value leaves the UI untouched.
        if (httpObject.getCode() == 1) {
            updateModel = (UpdateModel) httpObject.getObject();
            if (updateModel != null) {
                switch (updateModel.getVersionUpdate()) {
                    case EVENT_SUGGEST_UPDATE:
                        // Suggested update has two buttons: the first only closes the dialog, and
                        // the second closes it and opens the download page.
                        AikaHintUtil.getInstance().showAS7(AppManager.getAppManager().getActivity(MainActivity.class)
                                , R.drawable.ic_update_a, updateModel.getVersionTitle(), updateModel.getVersionInfor()
                                , "取消", "立即升级", new AikaDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(AikaDialogInterface dialogInterface) {
                                        dialogInterface.dismiss();
                                    }
                                }, new AikaDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(AikaDialogInterface dialogInterface) {
                                        dialogInterface.dismiss();
                                        startToDownHtml();
                                    }
                                }, true);
                        break;
                    case EVENT_FORCE_UPDATE:
                        // Forced update has a single button whose listener opens the download page
                        // and never dismisses the dialog.
                        AikaHintUtil.getInstance().showAS8(AppManager.getAppManager().getActivity(MainActivity.class)
                                , R.drawable.ic_update_a, updateModel.getVersionTitle(), updateModel.getVersionInfor()
                                , "立即升级", new AikaDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(AikaDialogInterface dialogInterface) {
                                        startToDownHtml();
                                    }
                                }, true);
                        break;
                }
            }
        }
    }

    /**
     * Values compared with getVersionUpdate() in doResponse.
     */
    public static final int EVENT_NO_UPDATES = 1;
    public static final int EVENT_SUGGEST_UPDATE = 2;
    public static final int EVENT_FORCE_UPDATE = 3;

    /**
     * Hands the update URL to whichever app handles ACTION_VIEW, started from the MainActivity
     * instance that AppManager holds.
     */
    private void startToDownHtml() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(updateModel.getUrl());
        intent.setData(content_url);
        AppManager.getAppManager().getActivity(MainActivity.class).startActivity(intent);
    }

    /**
     * Runs the action with this object as its ResponseDao, so the reply is routed into doResponse.
     */
    public void doBackground(ActionDao actionDao, RequestObject requestObject) {
        actionDao.doAction(requestObject, this);
    }
}
