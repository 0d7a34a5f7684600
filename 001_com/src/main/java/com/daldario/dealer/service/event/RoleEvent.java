/*
 * Requests the customer role rows changed since the stored sync time with action 230, saves them
 * with updateTCustRole and stores the returned time. This gives an incremental sync with no
 * follow-up work.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.CustRoleModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public  class RoleEvent extends BaseEvent{
	@Override
	public RequestObject getRequestObject() {
		RequestObject req = new RequestObject(CustRoleModel.class,true);
		req.setAction(230);

		long lstUpdateTime = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_PERMISSION_AUTH_CUST_ROLE", 1451318400*1000L);
		req.addParam("lastUpdateTime", lstUpdateTime+"");
		return req;
	}

	@Override
	public void updateLocal(HttpObject obj) {
		@SuppressWarnings("unchecked")
		List<CustRoleModel> list =(List<CustRoleModel>) obj.getObject();
		StaticDataHelper.getInstance().updateTCustRole(list);
		long lastUpdate = Long.parseLong((String) obj.getMap().get("lastUpdateTime"));
		PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_PERMISSION_AUTH_CUST_ROLE", lastUpdate);
	}

	@Override
	public void onFinishUpdate() {

	}
}
