/*
 * Keeps the local car brand table current by asking only for changes since the stored update time,
 * then recording the time the server sends back. The default in getRequestObject applies until the
 * first successful sync writes the preference.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.StaticBrandModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class BrandEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject objcet = new RequestObject(StaticBrandModel.class, true);
        objcet.setAction(36);
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", 1451318400000L);
        objcet.addParam("lastUpdateTime", "" + date);
        return objcet;
    }

    @Override
    public void updateLocal(HttpObject object) {
        List<StaticBrandModel> staticBrandModels = (List<StaticBrandModel>) object.getObject();
        StaticDataHelper.getInstance().updateBrands(staticBrandModels);
        // This is parsed after updateBrands, so a missing or malformed time throws here and the
        // next request reuses the old time.
        long lastUpdateTime = Long.parseLong((String) object.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_CAR_BRAND_UPDATE_TIME", lastUpdateTime);
    }

    @Override
    public void onFinishUpdate() {

    }
}
