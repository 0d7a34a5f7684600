/*
 * Fetches the auth function disable rows changed since the last stored sync time and hands them to
 * StaticDataHelper. It then stores the server's new sync time under the same preference key, so
 * the next request only asks for later changes.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AuthFunctionDisableModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public  class AuthFuncDisableEvent extends BaseEvent{

	@Override
	public RequestObject getRequestObject() {
		RequestObject req = new RequestObject(AuthFunctionDisableModel.class,true);
		req.setAction(227);

		// The L on 1000 makes the product a long; in int arithmetic it would overflow.
		long lstUpdateTime = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_PERMISSION_ROLE_USER", 1451318400*1000L);
		req.addParam("lastUpdateTime", lstUpdateTime+"");
		return req;
	}

	@Override
	public void updateLocal(HttpObject obj) {
		@SuppressWarnings("unchecked")
		List<AuthFunctionDisableModel> list =(List<AuthFunctionDisableModel>) obj.getObject();
		StaticDataHelper.getInstance().updateAuthFunctionDisables(list);
		// Stored only after the rows are saved, so a failing save keeps the old time and the rows
		// are asked for again.
		long lastUpdate = Long.parseLong((String) obj.getMap().get("lastUpdateTime"));
		PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_PERMISSION_ROLE_USER", lastUpdate);
	}

	@Override
	public void onFinishUpdate() {

	}

}
