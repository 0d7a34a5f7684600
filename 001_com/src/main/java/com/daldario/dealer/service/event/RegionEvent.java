/*
 * Incrementally syncs region data. The stored update time goes with the request, and the returned
 * regions are saved or updated through StaticDataHelper. The server's new time is then stored so
 * the next request asks only from that time. BaseEvent applies the reply on a worker thread, one
 * update of this class at a time.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.RegionMode;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class RegionEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObject = new RequestObject(RegionMode.class, true);
        requestObject.setAction(0x1f4);
        // This key has its own default, which differs from the one BankEvent and BrandEvent use.
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_REGION", 1451447284000L);
        requestObject.addParam("lastUpdateTime", "" + date);
        return requestObject;
    }

    @Override
    public void updateLocal(HttpObject object) {
        List<RegionMode> regionModes = (List<RegionMode>) object.getObject();
        StaticDataHelper.getInstance().saveOrUpdateTRegion(regionModes);
        // This runs after the regions are saved, so a missing or non-numeric time throws here and
        // leaves the stored time unchanged.
        long lastUpdateTime = Long.parseLong((String) object.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_REGION", lastUpdateTime);
    }

    @Override
    public void onFinishUpdate() {

    }
}
