/*
 * Runs the same fetch, store and remember cycle as the disable rows, but for auth function roles,
 * with action 226 and their own preference key, which getRequestObject and updateLocal must share.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AuthFunctionRoleModel;
import com.daldario.dealer.util.PreferenceUtil;
import com.daldario.dealer.util.StaticDataHelper;

import java.util.List;

public  class AuthFuncRoleEvent extends BaseEvent{

	@Override
	public RequestObject getRequestObject() {
		RequestObject req = new RequestObject(AuthFunctionRoleModel.class,true);
		req.setAction(226);

		long lstUpdateTime = PreferenceUtil.getInstance().getLongPreference("PREF_STATIC_PERMISSION_ROLE_FUCNTION", 1451318400*1000L);
		req.addParam("lastUpdateTime", lstUpdateTime+"");
		return req;
	}

	@Override
	public void updateLocal(HttpObject obj) {
		@SuppressWarnings("unchecked")
		List<AuthFunctionRoleModel> list =(List<AuthFunctionRoleModel>) obj.getObject();
		StaticDataHelper.getInstance().updateAuthFunctionRoles(list);
		// Long.parseLong throws NumberFormatException if the map lacks lastUpdateTime or holds
		// non-digits. The roles are then saved but the stored time stays unchanged.
		long lastUpdate = Long.parseLong((String) obj.getMap().get("lastUpdateTime"));
		PreferenceUtil.getInstance().setLongPreference("PREF_STATIC_PERMISSION_ROLE_FUCNTION", lastUpdate);
	}

	@Override
	public void onFinishUpdate() {

	}
}
