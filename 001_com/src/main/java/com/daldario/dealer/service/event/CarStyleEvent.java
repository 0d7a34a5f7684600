/*
 * Incremental sync of car styles. The stored update time goes out with the request, the returned
 * styles replace the local ones through StaticDataHelper, and the server's new time is saved last.
 * BaseEvent calls updateLocal only for code 1 replies and only one at a time for this class.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.StaticCarStyleModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class CarStyleEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject objcet = new RequestObject(StaticCarStyleModel.class, true);
        objcet.setAction(34);
        // This default applies until the first successful reply has stored a time under this key.
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_STYLE_UPDATE_TIME", 1451318400000L);
        objcet.addParam("lastUpdateTime", "" + date);
        return objcet;
    }

    @Override
    public void updateLocal(HttpObject object) {
        List<StaticCarStyleModel> staticCarStyles = (List<StaticCarStyleModel>) object.getObject();
        StaticDataHelper.getInstance().updateCarStyles(staticCarStyles);
        // The map value must be a String holding a number. If it is not, the cast or the parse
        // fails after the styles are already stored.
        long lastUpdateTime = Long.parseLong((String) object.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_CAR_STYLE_UPDATE_TIME", lastUpdateTime);
    }

    @Override
    public void onFinishUpdate() {

    }
}
