/*
 * Refreshes the user permission keys from the server and saves them through StaticDataHelper. It
 * then broadcasts ACTION_REFRESH_USER_PERMISSION with a flag that says whether the reply carried
 * data. All of this, including the broadcast, happens in updateLocal, and onFinishUpdate does
 * nothing.
 */
package com.daldario.dealer.service.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.PerKeyVo;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class PermissionEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObject = new RequestObject(PerKeyVo.class, true);
        requestObject.setAction(0x2C9);
        return requestObject;
    }

    @Override
    public void updateLocal(HttpObject httpObject) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getInstance());
        Intent intent = new Intent("ACTION_REFRESH_USER_PERMISSION");
        // A null reply or payload still sends the broadcast, with the flag set to false, so
        // listeners always get an answer once this runs.
        if (httpObject == null || httpObject.getObject() == null) {
            intent.putExtra("REFRESH_USER_PERMISSION_SUCCEED", false);
        }else {
            List<PerKeyVo> keyListModel = (List<PerKeyVo>) httpObject.getObject();
            // The keys are saved before the broadcast, so receivers that read permissions when the
            // flag is true see the new keys.
            StaticDataHelper.getInstance().updateAuthFunction(keyListModel);
            intent.putExtra("REFRESH_USER_PERMISSION_SUCCEED", true);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onFinishUpdate() {

    }
}
