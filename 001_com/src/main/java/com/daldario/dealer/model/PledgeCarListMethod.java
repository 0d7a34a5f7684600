/*
 * Static lookups keyed by pledge type 0 to 5 for a vehicle list screen: a title string and a
 * numeric action code. Both use a switch with no default, so an out-of-range type yields null from
 * getTitle and 0 from getActions.
 */
package com.daldario.dealer.model;

public class PledgeCarListMethod {

    /**
     * 返回界面title
     *
     * @param pledgeType
     * @return
     */
    public static String getTitle(int pledgeType) {
        String title = null;
        switch (pledgeType) {
            case 0://已抵押
                title = "\u5df2\u62b5\u62bc";
                break;
            case 1://可抵押
                title = "\u53ef\u62b5\u62bc";
                break;
            case 2://待盘库
                title = "\u5f85\u76d8\u5e93";
                break;
            case 3://待补全
                title = "\u5f85\u8865\u5168\u8f66\u8f86";
                break;
            case 4://审核中
                title = "\u5ba1\u6838\u4e2d";
                break;
            case 5://未通过
                title = "\u672a\u901a\u8fc7";
                break;
        }
        return title;
    }

    /**
     * 根据typeCode获取actions用于跳转到对应的车辆列表
     */
    public static int getActions(int mPledgeType) {
        // Codes 702 to 707 follow the type in order, e.g. type 3 gives 705. This table matches
        // PledgeCarDetailsMethod.getActions, so the two must change together.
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
