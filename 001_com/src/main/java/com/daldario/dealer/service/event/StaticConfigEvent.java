/*
 * Syncs the static configuration entries in the same incremental way as the other static tables.
 * It sends the stored update time, saves the returned entries through StaticDataHelper, and then
 * records the server's new time for the next request. The work runs on BaseEvent's worker thread
 * for code 1 replies only.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.StaticConfigEntity;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class StaticConfigEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObject = new RequestObject(StaticConfigEntity.class, true);
        requestObject.setAction(231);
        // This default is used until a reply has stored a time under this key.
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_PERMISSION_STATIC_CONFIG", 1451447284000L);
        requestObject.addParam("lastUpdateTime", "" + date);
        return requestObject;
    }

    @Override
    public void updateLocal(HttpObject object) {
        List<StaticConfigEntity> mConfig = (List<StaticConfigEntity>) object.getObject();
        StaticDataHelper.getInstance().updateStaticConfig(mConfig);
        // The time is stored only after updateStaticConfig returns, so if the save throws, the
        // next request covers the same period again.
        long lastUpdateTime = Long.parseLong((String) object.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_PERMISSION_STATIC_CONFIG", lastUpdateTime);
    }

    @Override
    public void onFinishUpdate() {

    }
}
