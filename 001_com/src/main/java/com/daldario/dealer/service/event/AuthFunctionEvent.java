/*
 * Syncs the auth function rows changed since the stored time, saves them through StaticDataHelper
 * and records the server's new sync time. It is the only event shown whose onFinishUpdate does
 * anything: it starts a remote update of the TYPE_PERMISSION event, so permissions are fetched
 * after the function rows they rest on.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AuthFunctionModel;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.service.EventType;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class AuthFunctionEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject req = new RequestObject(AuthFunctionModel.class, true);
        req.setAction(229);
        // This key is read here and written in updateLocal; both spellings must stay identical, or
        // every request falls back to the default time.
        long lstUpdateTime = PreferenceUtil.getInstance().getLongPreference("PREF_STATC_ERMISSION_AUTH_FUNCTION", 1451318400 * 1000L);
        req.addParam("lastUpdateTime", lstUpdateTime + "");
        return req;
    }

    @Override
    public void updateLocal(HttpObject obj) {
        @SuppressWarnings("unchecked")
        List<AuthFunctionModel> list = (List<AuthFunctionModel>) obj.getObject();
        StaticDataHelper.getInstance().saveAuthFunctions(list);
        long lastUpdate = Long.parseLong((String) obj.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATC_ERMISSION_AUTH_FUNCTION", lastUpdate);
    }

    /**
     * The user's permissions (713) are set on the rows that are there, so they are asked for again
     * once new rows are.
     */
    @Override
    public void onFinishUpdate() {
        EventFactory.getEventByType(EventType.TYPE_PERMISSION).remoteUpdate();
    }
}
