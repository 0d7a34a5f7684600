/*
 * Static helpers for a pledged-vehicle detail screen. They choose a title by pledge type, test
 * whether the driving-licence form has input or differs from a loaded PledgeCarDetailsModel, and
 * choose a numeric code by pledge type. A photo value that does not start with "http" always
 * counts as new input, which matches PledgeCarDetailsModel.isStartWithHttp returning false for a
 * local picture.
 */
package com.daldario.dealer.model;

import android.text.TextUtils;

public class PledgeCarDetailsMethod {

    /**
     * 返回界面title
     *
     * @param pledgeType
     * @return
     */
    public static String getTitle(int pledgeType) {
        // Types 0 to 5 each pick a fixed string. Any other value, such as 6 or -1, matches no case
        // and leaves title null, so callers must handle a null title.
        String title = null;
        switch (pledgeType) {
            case 0://已抵押
                title = "\u5df2\u62b5\u62bc\u8f66\u8f86";
                break;
            case 1://可抵押
                title = "\u53ef\u62b5\u62bc\u8f66\u8f86";
                break;
            case 2://待盘库
                title = "\u5f85\u76d8\u5e93\u8f66\u8f86";
                break;
            case 3://待补全
                title = "\u8865\u5168\u884c\u9a76\u8bc1";
                break;
            case 4://审核中
                title = "\u5ba1\u6838\u4e2d\u8f66\u8f86";
                break;
            case 5://未通过
                title = "\u672a\u901a\u8fc7\u8f66\u8f86";
                break;
        }
        return title;
    }

    /**
     * 判断是否有数据输入
     *
     * @return
     */
    public static boolean checkHasData(String photo, String engineNo, String vin, String owner) {
        if (!photo.startsWith("http") || !TextUtils.isEmpty(engineNo) || !TextUtils.isEmpty(vin) || !TextUtils.isEmpty(owner)) {
            return true;
        }
        return false;
    }

    /**
     * 根据是否有数据有没有变化选择按钮的可用性
     */
    public static boolean checkIsChange(PledgeCarDetailsModel mPledgeCarDetailsModel, String photo, String engineNo, String vin, String owner) {
        // With no loaded model there is nothing to compare against, so the form is reported as
        // unchanged.
        if (mPledgeCarDetailsModel == null) {
            return false;
        }
        boolean isChange = false;
        // The checks run in sequence and the first hit wins. An empty text field never counts as a
        // change, even when the model holds a value: engineNo "" against a model engineNo "ABC"
        // stays unchanged. engineNo, vin and owner must be non-null, since equals is called on
        // them.
        if (!photo.startsWith("http")) {
            isChange = true;
        } else if (!engineNo.equals("") && !engineNo.equals(mPledgeCarDetailsModel.getEngineNo())) {
            isChange = true;
        } else if (!vin.equals("") && !vin.equals(mPledgeCarDetailsModel.getVin())) {
            isChange = true;
        } else if (!owner.equals("") && !owner.equals(mPledgeCarDetailsModel.getOwner())) {
            isChange = true;
        }
        return isChange;
    }

    /**
     * 根据typeCode获取actions用于跳转到对应的车辆列表
     */
    public static int getActions(int mPledgeType) {
        // Types 0 to 5 map to 702 to 707 in order, e.g. 3 gives 705. Any other type keeps the
        // initial 0. PledgeCarListMethod.getActions holds the same table.
        int actions = 0;//车辆状态:0已抵押;1可抵押;2待盘库;3待补全;4审核中;5未通过
        switch (mPledgeType) {
            case 0:
                actions = 702;
                break;
            case 1:
                actions = 703;
                break;
            case 2:
                actions = 704;
                break;
            case 3:
                actions = 705;
                break;
            case 4:
                actions = 706;
                break;
            case 5:
                actions = 707;
                break;
        }
        return actions;
    }
}
