/*
 * Incrementally syncs the bank list. The request carries the last server update time kept in
 * preferences. The reply's list is saved, and then the reply's new time is saved, so the next
 * request starts from that time. BaseEvent sends the request and runs updateLocal under a lock
 * held per class.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.BankDialogModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public class BankEvent extends BaseEvent {

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObject = new RequestObject(BankDialogModel.class, true);
        requestObject.setAction(42);
        // Until a sync has stored a time under this key, the fixed default is sent.
        long date = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_BANK_UPDATE_TIME", 1451318400000L);
        requestObject.addParam("lastUpdateTime", "" + date);
        return requestObject;
    }

    @Override
    public void updateLocal(HttpObject httpObject) {
        List<BankDialogModel> staticBankModels = (List<BankDialogModel>) httpObject.getObject();
        StaticDataHelper.getInstance().updateBanks(staticBankModels);
        // This is parsed only after the banks are saved, so a missing or non-numeric value throws
        // here and leaves the old time in place.
        long lastUpdateTime = Long.parseLong((String) httpObject.getMap().get("lastUpdateTime"));
        PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_BANK_UPDATE_TIME", lastUpdateTime);
    }

    @Override
    public void onFinishUpdate() {

    }
}
