/*
 * Incremental sync of car models. The request sends the stored update time, and updateLocal hands
 * the returned list to StaticDataHelper. Only after that does it store the server's new time, so
 * if the save throws, the time does not move forward.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.StaticCarModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class CarModelEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject objcet = new RequestObject(StaticCarModel.class, true);
        objcet.setAction(32);
        // This default is used until a reply has stored a time under this key.
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_MODEL_UPDATE_TIME", 1451318400000L);
        objcet.addParam("lastUpdateTime", "" + date);
        return objcet;
    }

    @Override
    public void updateLocal(HttpObject object) {
        List<StaticCarModel> staticCaModels = (List<StaticCarModel>) object.getObject();
        StaticDataHelper.getInstance().updateCarModels(staticCaModels);
        // The reply map must hold lastUpdateTime as a numeric String; otherwise the cast or the
        // parse throws here.
        long lastUpdateTime = Long.parseLong((String) object.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_CAR_MODEL_UPDATE_TIME", lastUpdateTime);

    }

    @Override
    public void onFinishUpdate() {

    }
}
