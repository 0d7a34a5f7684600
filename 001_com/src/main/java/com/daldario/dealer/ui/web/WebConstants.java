/*
 * Holds the cache and root directory keys, the base address, the zip file name and the relative
 * paths of the bundled web pages. A path is passed to helpers such as
 * WebCommonUtil.getLocalWebFilePath to build the URL a WebFragment loads. Several paths carry a
 * hash route after the page name.
 */
package com.daldario.dealer.ui.web;

public class WebConstants {
    public static final String WEB_CACHE_DIR = "WEB_CACHE_DIR";
    public static final String WEB_ROOT_DIR = "WEB_DIR";
    public static final String BASE_URL =  "http://web.dealer.example/carseller/html5";

    public static final String WEB_ZIP_FILE = "WEB_ZIP_FILE.zip";
    public static final String NOTIFICATION_PAGE = "/notice.html#/index";
    public static final String DEMO_URL = "/index.html";

    /**
     * Same string as DEMO_URL, so both open the same page.
     */
    public static final String INDEX_FRAGMENT_NEW = "/index.html";
    public static final String CAR_IDENTIFY_VOUCHER = "/car-appraisal.html#/carAppraisal/coupon";
    public static final String CAR_IDENTIFY_QUERY = "/car-appraisal.html#/carAppraisal/query";
    /**
     * Paths that end in a slash, like this one and CAR_ASSESS_RESULT, turn any text concatenated
     * after them into the last segment of the hash route.
     */
    public static final String CAR_IDENTIFY_QUERY_DETAILS = "/car-appraisal.html#/carAppraisal/detail/";
    public static final String CAR_IDENTIFY_QUERY_HISTORY = "/car-appraisal.html#/carAppraisal/records";

    public static final String CAR_ASSESS_RESULT = "/car-price.html#/carPrice/detail/";
    public static final String CAR_ASSESS_HISTORY = "/car-price.html#/carPrice/history";
    /**
     * Same value as CAR_ASSESS_RESULT, so the history list and the direct result both lead to one
     * detail route.
     */
    public static final String CAR_ASSESS_HISTORY_TO_RESULT = "/car-price.html#/carPrice/detail/";

    /**
     * Ends with the params query key, so the text appended here becomes that parameter's value,
     * unlike the slash form in CAR_RULES_HISTORY_TO_RESULT.
     */
    public static final String CAR_RULES_QUERY_TO_RESULT = "/peccancy.html#/peccancy/result?params=";
    public static final String CAR_RULES_HISTORY_TO_RESULT = "/peccancy.html#/peccancy/result/";

    public static final String CAR_INSURANCE_QUERY="/secure.html#/app/secure";

    public static final String REDPACKET_DETAILS = "redPaper.html#/redPaper/detail/";
    public static final String VOUCHER_EXPLAIN = "/coupon.html#/coupon/explain";
    public static final String WALLET_VOUCHER = "/coupon.html#/coupon/list";

    public static final String PLEDGE_CAR_HELP = "/check-help.html";

    public static final String USE_DJB_HELPER = "/djb-help.html";

    public static final String USER_AUTH = "/user-auth.html";

    public static final String USER_CREDIT = "/user-credit.html";

    public static final String REG_AGREEMENT = "/agreement-reg.html";
    public static final String SCB_AGREEMENT = "/agreement-scb.html";
    public static final String DJB_AGREEMENT = "/agreement-djb.html";
    public static final String YSB_AGREEMENT = "/agreement-ysb.html";

    public static final String SCB_HELP = "/scb-help.html";
    public static final String YSB_HELP = "/ysb-help.html";

}
