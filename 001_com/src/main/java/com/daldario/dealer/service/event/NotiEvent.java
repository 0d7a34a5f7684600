/*
 * Fetches an integer value for the index notice, stores it in preferences, and then sends a local
 * broadcast so listeners can reload it.
 */
package com.daldario.dealer.service.event;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.util.PreferenceUtil;

public class NotiEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObjcet = new RequestObject(null, false);
        requestObjcet.setAction(0xE0);
        return requestObjcet;
    }

    @Override
    public void updateLocal(HttpObject object) {
        try {
            // The payload's toString must parse as an int; if it does not, the stored value stays
            // as it was.
            PreferenceUtil.getInstance().setIntegerPreference("PREF_STATIC_INDEX_NOTICE", Integer.valueOf(object.getObject().toString()));
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinishUpdate() {
        // BaseEvent calls this right after updateLocal, so the broadcast goes out even when
        // parsing failed.
        Intent inent = new Intent("com.daldario.dealer.ACTION_NOTICE");
        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(inent);
    }
}
