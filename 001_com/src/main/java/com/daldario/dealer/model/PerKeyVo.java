/*
 * Holds one permission granted by the server. key names the permission, and visitorAuth tells
 * whether a visitor also has it.
 */
package com.daldario.dealer.model;

/**
 * 权限key：服务器返回当前用户拥有的一个权限（action 713），StaticDataHelper.updateAuthFunction 据此更新 t_AuthFunction。
 */
public class PerKeyVo {

    private String key;//权限key，对应 t_AuthFunction.FKey
    private boolean visitorAuth;//游客是否也有此权限

    public String getKey() {
        return key;
    }

    /**
     * A primitive boolean, so an absent value reads as false.
     */
    public boolean isVisitorAuth() {
        return visitorAuth;
    }
}
