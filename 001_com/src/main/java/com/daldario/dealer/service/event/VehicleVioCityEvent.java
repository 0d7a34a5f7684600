/*
 * Incrementally syncs the province and city list used for vehicle violations. The request sends
 * the stored update time, the returned list is saved or updated through StaticDataHelper, and the
 * server's new time is stored last. BaseEvent runs this only for code 1 replies and only one at a
 * time for this class.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.VehicleViolationCityModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class VehicleVioCityEvent extends BaseEvent{

    @Override
    public RequestObject getRequestObject() {
        RequestObject objcet = new RequestObject(VehicleViolationCityModel.class, true);
        objcet.setAction(0x1f5);
        // This default applies until the first successful reply stores a time under this key.
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_BREAK_RULE", 1451318400000L);
        objcet.addParam("lastUpdateTime", "" + date);
        return objcet;
    }

    @Override
    public void updateLocal(HttpObject object) {
        List<VehicleViolationCityModel> proCityCodeModels = (List<VehicleViolationCityModel>) object.getObject();
        StaticDataHelper.getInstance().updateOrSaveProCity(proCityCodeModels);
        // This is parsed after the list is saved, so a missing or malformed time throws here and
        // the stored time is not advanced.
        long lastUpdateTime = Long.parseLong((String) object.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_BREAK_RULE", lastUpdateTime);
    }

    @Override
    public void onFinishUpdate() {

    }
}
