/*
 * Hands out one shared PayProxy and points it at a payment implementation chosen by a pay type
 * code. Each implementation is created lazily, once per code, and cached in a SparseArray.
 * Repeated requests therefore reuse the same instance, along with any listener already set on it.
 * Because every call returns the same proxy, each call retargets the proxy for everyone holding
 * it.
 */
package com.daldario.dealer.pay;

import android.util.SparseArray;

import com.daldario.dealer.pay.dao.PayInterface;
import com.daldario.dealer.pay.daoImpl.AlipayImpl;
import com.daldario.dealer.pay.daoImpl.LianLianPayImpl;
import com.daldario.dealer.pay.daoImpl.WalletPayImpl;
import com.daldario.dealer.pay.daoImpl.WxPayImpl;

/**
 * APP支付时的工厂
 */

public class PayFactory {

    private static PayProxy sPayProxy;
    /**
     * Keys are the PROXY_ constants, and each key holds at most one cached implementation.
     */
    private static SparseArray<PayInterface> sPayInterfaceMap;

    /**余额支付*/
    public static final int PROXY_WALLET = 0x00;
    /**支付宝支付*/
    public static final int PROXY_ALIPAY = 0x01;
    /**微信支付*/
    public static final int PROXY_WECHAT = 0x02;
    /**连连支付*/
    public static final int PROXY_LIANLIAN = 0x03;

    /**
     * Example: createOrGetProxy(PROXY_WALLET) returns the proxy bound to WalletPayImpl. A later
     * createOrGetProxy(PROXY_WECHAT) returns that same object, which now delegates to WxPayImpl.
     */
    public static PayProxy createOrGetProxy(int payType){
        if (sPayProxy == null){
            sPayProxy = new PayProxy();
        }
        if (sPayInterfaceMap == null){
            sPayInterfaceMap = new SparseArray<>();
        }
        switch (payType){
            case PROXY_WALLET:
                if (sPayInterfaceMap.get(PROXY_WALLET) == null){
                    PayInterface payInterface = new WalletPayImpl();
                    sPayInterfaceMap.put(PROXY_WALLET,payInterface);
                }
                sPayProxy.setPayInterface(sPayInterfaceMap.get(PROXY_WALLET));
                break;
            case PROXY_ALIPAY:
                if (sPayInterfaceMap.get(PROXY_ALIPAY) == null){
                    PayInterface payInterface = new AlipayImpl();
                    sPayInterfaceMap.put(PROXY_ALIPAY,payInterface);
                }
                sPayProxy.setPayInterface(sPayInterfaceMap.get(PROXY_ALIPAY));
                break;
            case PROXY_WECHAT:
                if (sPayInterfaceMap.get(PROXY_WECHAT) == null){
                    PayInterface payInterface = new WxPayImpl();
                    sPayInterfaceMap.put(PROXY_WECHAT,payInterface);
                }
                sPayProxy.setPayInterface(sPayInterfaceMap.get(PROXY_WECHAT));
                break;
            case PROXY_LIANLIAN:
                if (sPayInterfaceMap.get(PROXY_LIANLIAN) == null){
                    PayInterface payInterface = new LianLianPayImpl();
                    sPayInterfaceMap.put(PROXY_LIANLIAN,payInterface);
                }
                sPayProxy.setPayInterface(sPayInterfaceMap.get(PROXY_LIANLIAN));
                break;
            // Any unknown code, such as 7, falls back to Alipay and caches it under PROXY_ALIPAY,
            // so a later PROXY_ALIPAY request reuses that instance.
            default:
                if (sPayInterfaceMap.get(PROXY_ALIPAY) == null){
                    PayInterface payInterface = new AlipayImpl();
                    sPayInterfaceMap.put(PROXY_ALIPAY,payInterface);
                }
                sPayProxy.setPayInterface(sPayInterfaceMap.get(PROXY_ALIPAY));
                break;
        }
        return sPayProxy;
    }
}
