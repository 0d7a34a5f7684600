/*
 * Fetches the advertisement picture list, stores it through StaticDataHelper and then announces
 * the change on the default EventBus. BaseEvent sends the request and calls updateLocal on a
 * worker thread only when the reply code is 1.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AdvertisementPictureVo;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ADEvent extends BaseEvent{

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObject = new RequestObject(AdvertisementPictureVo.class, true);
        requestObject.setAction(305);
        return requestObject;
    }

    @Override
    public void updateLocal(HttpObject httpObject) {
        List<AdvertisementPictureVo> ads = (List<AdvertisementPictureVo>) httpObject.getObject();
        // The ads are saved before the event is posted, so subscribers that react to event type
        // 14001 read the new list.
        StaticDataHelper.getInstance().saveAds(ads);
        EventData eventData = new EventData();
        eventData.setEventType(14001);
        EventBus.getDefault().post(eventData);
    }

    @Override
    public void onFinishUpdate() {

    }
}
