/*
 * Reloads the user profile and merges it with the copy held by UserInfoManager. It saves the
 * result, mirrors the user into the chat user store, and posts the merged model on EventBus. A
 * change of role ID also starts a separate remote update through EventFactory.
 */
package com.daldario.dealer.service.event;

import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.service.EventData;
import com.daldario.dealer.service.EventFactory;
import com.daldario.dealer.util.L;

import org.greenrobot.eventbus.EventBus;

public class UserInfoEvent extends BaseEvent {
    /**
     * This key holds the merged UserInfoModel in the posted EventData.
     */
    public static final String EXTRA_USER_INFO = "EXTRA_USER_INFO";

    @Override
    public RequestObject getRequestObject() {
        RequestObject requestObje = new RequestObject(UserInfoModel.class, false);
        requestObje.setAction(0x1);
        return requestObje;
    }

    @Override
    public void updateLocal(HttpObject object) {
        L.e("------- update ACTION_USER_INFO start -----");
        if (object != null && object.getCode() == 1) {
            UserInfoModel userInfoModelOld = UserInfoManager.getInstance().getUserInfoModel();
            UserInfoModel userInfoModel = (UserInfoModel) object.getObject();
            // Nothing is merged, saved or posted unless a profile already exists locally and the
            // reply carries one.
            if (userInfoModel != null && userInfoModelOld != null) {
                // These counters keep the values held locally rather than the values in the
                // response, so a profile refresh does not overwrite them.
                userInfoModel.setBalance(userInfoModelOld.getBalance());
                userInfoModel.setCollectCarNumber(userInfoModelOld.getCollectCarNumber());
                userInfoModel.setCollectCustNumber(userInfoModelOld.getCollectCustNumber());
                userInfoModel.setViewNumber(userInfoModelOld.getViewNumber());
                userInfoModel.setBuyOrderNumber(userInfoModelOld.getBuyOrderNumber());
                userInfoModel.setSellOrderNumber(userInfoModelOld.getSellOrderNumber());
                if (userInfoModelOld.getRoleID() != userInfoModel.getRoleID()) {
                    // This starts the event registered for type 14002 on its own thread, so its
                    // update is not ordered with the save below.
                    EventFactory.getEventByType(14002).remoteUpdate();
                }
                // The model is saved before posting, so EventBus subscribers that read
                // UserInfoManager see the merged model.
                UserInfoManager.getInstance().saveUserInfo(userInfoModel);
                ChatUserInfo chatUserInfo = new ChatUserInfo();
                chatUserInfo.setPhoto(userInfoModel.getEmpPhoto());
                chatUserInfo.setImAccount(userInfoModel.getEmpImAccount());
                chatUserInfo.setId(userInfoModel.getEmpID());
                chatUserInfo.setName(userInfoModel.getEmpName());
                UserInfoManager.getInstance().insertOrUpdateChatUser(chatUserInfo);
                L.e("------- update ACTION_USER_INFO end -----");

                EventData eventData = new EventData();
                eventData.setEventType(14001);
                eventData.addExtraData(EXTRA_USER_INFO, userInfoModel);
                EventBus.getDefault().post(eventData);
            }
        }
    }

    @Override
    public void onFinishUpdate() {

    }

}
