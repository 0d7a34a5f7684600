/*
 * Collects the string keys for locally saved settings and cached static data, such as the token,
 * permission configs, update times, version flags and IM login state. It also holds paging sizes
 * and integer codes for bank repayment, recharge and record state.
 */
package com.daldario.dealer.constant;

public interface PrefContants {

    String PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN";
    String PREF_STATIC_PERMISSION_STATIC_CONFIG = "PREF_STATIC_PERMISSION_STATIC_CONFIG";
    String PREF_STATIC_PERMISSION_ROLE_FUCNTION = "PREF_STATIC_PERMISSION_ROLE_FUCNTION";
    String PREF_STATIC_PERMISSION_ROLE_USER = "PREF_STATIC_PERMISSION_ROLE_USER";
    /**
     * The string value is spelled differently from the constant name. Lookups match on the value,
     * so any edit to the string turns it into a different key.
     */
    String PREF_STATIC_PERMISSION_AUTH_FUNCTION =  "PREF_STATC_ERMISSION_AUTH_FUNCTION";
    String PREF_STATIC_PERMISSION_AUTH_CUST_ROLE =  "PREF_STATIC_PERMISSION_AUTH_CUST_ROLE";
    String PREF_STATIC_BANK_UPDATE_TIME = "PREF_STATIC_BANK_UPDATE_TIME";
    String PREF_STATIC_CAR_STYLE_UPDATE_TIME = "PREF_STATIC_CAR_STYLE_UPDATE_TIME";
    String PREF_STATIC_CAR_MODEL_UPDATE_TIME = "PREF_STATIC_CAR_MODEL_UPDATE_TIME";
    String PREF_STATIC_CAR_BRAND_UPDATE_TIME = "PREF_STATIC_CAR_BRAND_UPDATE_TIME";
    String PREF_STATIC_REGION = "PREF_STATIC_REGION";
    //版本号
    String PREF_KEY_VERSION_CODE = "PREF_KEY_VERSION_CODE";
    String PREF_NOTIFICATION = "PREF_NOTIFICATION";
    //是否已经下载好应用下一次启动进行安装
    String PREF_VERSION_FINISH_DOWNLOAD="PREF_VERSION_FINISH_DOWNLOAD";
    //最新应用版本号
    String PREF_VERSION_NUMBER="PREF_VERSION_NUMBER";
    //热修复版本号
    String PREF_VERSION_HOTFIX="PREF_VERSION_HOTFIX";
    /**
     * 闪光灯模式
     */
    String PREF_FLASH_MODE="PREF_FLASH_MODE";
    /**
     * 本地缓存：是否登陆IM
     */
    String PREF_IM_LOGIN_STATUS="PREF_IM_LOGIN_STATUS";
    String PREF_STATIC_INDEX_NOTICE="PREF_STATIC_INDEX_NOTICE";

    /**
     * This value adds a PREF_ prefix that its constant name lacks.
     */
    String SHOP_LATER_INDEX = "PREF_SHOP_LATER_INDEX";

    String PREF_YSB_RED_PACKAGE_MAX_MONEY = "PREF_YSB_RED_PACKAGE_MAX_MONEY";

    String  PREF_YSB_RED_PACKAGE_LOAN_ID = "PREF_YSB_RED_PACKAGE_LOAN_ID";

    //分页条数
    int PAGE_SIZE = 20;

    /**
     * Car lists page 10 items at a time, half of PAGE_SIZE's 20.
     */
    int PAGE_CARLIST_SIZE = 10;


    String WALLET_RECHARGE_TYPE_SUCESS = "WALLET_RECHARGE_TYPE_SUCESS";



    /**
     * 银行还款
     */
    int BANK_REPAYMENT_TYPE = 0;
    /**
     * The record codes use 0 and 1, the same numbers as the bank type codes around them. Only the
     * context says which family a number belongs to.
     */
    int RECORD_ING = 0;
    int RECORD_COMPLETE = 1;

    /**
     * 分银行充值
     */
    int BANK_RECHARGE_TYPE = 1;

    /**
     * BANK_SCB_TYPE and BANK_DJB_TYPE reuse 0 and 1, the same values as BANK_REPAYMENT_TYPE and
     * BANK_RECHARGE_TYPE. A bare number therefore does not identify its family.
     */
    int BANK_SCB_TYPE = 0;


    int BANK_DJB_TYPE = 1;


    String PREF_STATIC_PRESENT_REFUND_REASON="PREF_STATIC_PRESENT_REFUND_REASON";

    String PREF_STATIC_NOT_PRESENT_REFUND_REASON = "PREF_STATIC_NOT_PRESENT_REFUND_REASON";

    String PREF_STATIC_BREAK_RULE = "PREF_STATIC_BREAK_RULE";
}
