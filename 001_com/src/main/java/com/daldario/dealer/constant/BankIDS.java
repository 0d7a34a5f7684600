/*
 * Defines the integer category codes for the banks (10 to 24). It maps a category code to the
 * app's mipmap logo resource through one static switch. The constants are the only state, so the
 * method can be called at any time with no setup.
 */
package com.daldario.dealer.constant;

import com.daldario.dealer.R;

/**
 * @类作用说明：银行相关ID表
 */
public class BankIDS {
    /* 工行 */
    public static final int BankCategoryGongShang = 10;
    /* 农业银行 */
    public static final int BankCategoryNongYe = 11;
    /* 中国银行 */
    public static final int BankCategoryChinaBank = 12;
    /* 建设银行 */
    public static final int BankCategoryJianShe = 13;
    /* 浦发银行 */
    public static final int BankCategoryPuDongFaZhan = 14;
    /* 广东发展银行 */
    public static final int BankCategoryGuangDongFaZhan = 15;
    /* 光大银行 */
    public static final int BankCategoryGuangDa = 16;
    /* 招商银行 */
    public static final int BankCategoryZhaoShang = 17;
    /* 华夏银行 */
    public static final int BankCategoryHuaXia = 18;
    /* 平安银行 */
    public static final int BankCategoryShenZhenFaZhan = 19;
    /* 交通银行 */
    public static final int BankCategoryJiaoTong = 20;
    /* 兴业银行 */
    public static final int BankCategoryXingYe = 21;
    /* 民生银行 */
    public static final int BankCategoryMingSheng = 22;
    /* 恒丰银行 */
    public static final int BankCategoryHengFeng = 23;
    /* 中信银行 */
    public static final int BankCategoryZhongXin = 24;

    /**
     * Looks up the drawable for a category code. For example, 17 (BankCategoryZhaoShang) returns
     * R.mipmap.cmb. A code with no case returns 0, whether it is out of range or a defined one
     * such as 23 (BankCategoryHengFeng). Android never generates 0 as a resource ID, so callers
     * can test for 0 before setting an image.
     */
    public static int findBankIconNameByBankCategory(int bankCategory) {
        // The result starts at 0 so that every path that matches no case still returns a defined
        // value.
        int bankIcon = 0;
        switch (bankCategory) {
            //工行
            case BankIDS.BankCategoryGongShang:
                bankIcon = R.mipmap.icbc;
                break;
            //招商银行
            case BankIDS.BankCategoryZhaoShang:
                bankIcon = R.mipmap.cmb;
                break;
            //农业银行
            case BankIDS.BankCategoryNongYe:
                bankIcon = R.mipmap.abc;
                break;
            //兴业银行
            case BankIDS.BankCategoryXingYe:
                bankIcon = R.mipmap.cib;
                break;
            //交通银行
            case BankIDS.BankCategoryJiaoTong:
                bankIcon = R.mipmap.bcm;
                break;
            //中国银行
            case BankIDS.BankCategoryChinaBank:
                bankIcon = R.mipmap.boc;
                break;
            //光大银行
            case BankIDS.BankCategoryGuangDa:
                bankIcon = R.mipmap.ceb;
                break;
            //建设银行
            case BankIDS.BankCategoryJianShe:
                bankIcon = R.mipmap.ccb;
                break;
            //中信银行
            case BankIDS.BankCategoryZhongXin:
                bankIcon = R.mipmap.ecitic;
                break;
            //浦发银行
            case BankIDS.BankCategoryPuDongFaZhan:
                bankIcon = R.mipmap.spdb;
                break;
            //广发
            case BankIDS.BankCategoryGuangDongFaZhan:
                bankIcon = R.mipmap.cgb;
                break;
            //深圳发展银行
            case BankIDS.BankCategoryShenZhenFaZhan:
                // Category 19 (BankCategoryShenZhenFaZhan) maps to the pab icon.
                bankIcon = R.mipmap.pab;
                break;
            //华夏银行
            case BankIDS.BankCategoryHuaXia:
                bankIcon = R.mipmap.hxb;
                break;
            //民生银行
            case BankIDS.BankCategoryMingSheng:
                bankIcon = R.mipmap.cmbc;
                break;
            // Unlisted categories leave bankIcon at 0.
            default:
                break;
        }
        return bankIcon;
    }
}
