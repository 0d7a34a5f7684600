/*
 * Reads SIM and subscriber details through the TelephonyManager obtained from the context passed
 * to the constructor. getIMSI first tries hidden dual-SIM methods by reflection and falls back to
 * the standard subscriber id. getProvidersName maps an IMSI prefix to one of three fixed strings.
 * Reading these values needs the phone-state permission at runtime.
 */
package com.daldario.dealer.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class SIMCardInfo {

    private TelephonyManager telephonyManager;

    public SIMCardInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取 SIM 卡状态
     */
    public int getSimState() {
        // Returns one of the TelephonyManager.SIM_STATE_* constants.
        return telephonyManager.getSimState();
    }

    /**
     * 直接获取手机号码
     */
    public String getNativePhoneNumber() {
        // May return null or an empty string when the number is not stored on the SIM.
        return telephonyManager.getLine1Number();
    }

    /**
     * 获取国际手机用户识别码 -- IMSI
     */
    public String getIMSI() {
        String IMSI = null;
        // Looks up the default SIM index and passes it to getSubscriberIdGemini. If either method
        // is missing or any call throws, the catch block falls back to the standard single-SIM
        // subscriber id.
        try {
            Class clazz = Class.forName("android.telephony.TelephonyManager");
            Method method = clazz.getMethod("getSmsDefaultSim");
            int defaultSim = (int) method.invoke(telephonyManager);
            Method method_sub = Class.forName("android.telephony.TelephonyManager").getMethod("getSubscriberIdGemini",Integer.class);
            IMSI = (String) method_sub.invoke(telephonyManager,defaultSim);
        } catch (Exception e) {
            IMSI = telephonyManager.getSubscriberId();
        }
        return IMSI;
    }


    /**
     * 通过 IMSI 判断 SIM 卡归属的运营商
     */
    public String getProvidersName(String IMSI) {
        // Expects a non-null IMSI and checks prefixes in order; any IMSI without one of the four
        // listed prefixes yields null.
        String ProvidersName = null;
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            ProvidersName = "10086";
        } else if (IMSI.startsWith("46001")) {
            ProvidersName = "10010";
        } else if (IMSI.startsWith("46003")) {
            ProvidersName = "10000";
        }

        return ProvidersName;

    }
}
