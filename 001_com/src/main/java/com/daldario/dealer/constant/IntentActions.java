/*
 * Defines the action strings for refresh and selection events: home car listings, wallet index,
 * bank management, shop refresh and brand/series selection. Senders and receivers must use the
 * identical value.
 */
package com.daldario.dealer.constant;

public class IntentActions {

    //首页车源刷新
    public static final String ACTION_INDEX_REFRESH = "com.daldario.dealer.index";
    public static final String ACTION_WALLET_INDEX_REFRESH = "com.daldario.dealer.wallet_ACTION_WALLET_INDEX_REFRESH";

    public static final String ACTION_WALLET_BANK_MANAGER = "com.daldario.dealer.wallet_ACTION_WALLET_BANK_MANAGER";

    public static final String ACTION_SHOP_REFERSH ="ACTION_SHOP_REFERSH";

    public static final String ACTION_SEL_EVENT = "ACTION_SEL_EVENT"; //品牌车系选择


}
