/*
 * Builds the WebProxy for a type constant. TYPE_VOUCHER and TYPE_SPECIAL_IDENTIFY install
 * VoucherWebImpl or SpecialWebImpl, while TYPPE_DEFAULT or any other value keeps the
 * DefaultWebImpl the proxy creates itself. For example, type 5 behaves like type 0.
 */
package com.daldario.dealer.ui.web;

import com.daldario.dealer.ui.web.dao.WebUIInterface;
import com.daldario.dealer.ui.web.daoImpl.SpecialWebImpl;
import com.daldario.dealer.ui.web.daoImpl.VoucherWebImpl;

/**
 * 代理工厂模式
 */

public class WebProxyFactory {
    /** 默认代理*/
    public static final int TYPPE_DEFAULT = 0;
    /** 凭证处理*/
    public static final int TYPE_VOUCHER = 1;
    /** 查车机器人定制*/
    public static final int TYPE_SPECIAL_IDENTIFY = 2;


    public static WebProxy createWebProxy(WebUIInterface webUIInterface, int type) {
        WebProxy webProxy = new WebProxy(webUIInterface);
        switch (type) {
            case TYPE_VOUCHER:
                webProxy.setWebInterface(new VoucherWebImpl(webUIInterface));
                break;
            case TYPE_SPECIAL_IDENTIFY:
                webProxy.setWebInterface(new SpecialWebImpl(webUIInterface));
                break;
            default:
                break;
        }
        return webProxy;
    }
}
