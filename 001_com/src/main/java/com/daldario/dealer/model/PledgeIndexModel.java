/*
 * Holds counts of vehicles in each pledge stage, plus a flag and a URL for a partner web entry,
 * all filled through setters. getNumberString turns a count into display text, capping what is
 * shown at 99.
 */
package com.daldario.dealer.model;

public class PledgeIndexModel {

    /**
     * 可申请抵押的车源数
     **/
    private int ableMortgageNum;
    /**
     * 已抵押车源数
     **/
    private int mortgagedNum;
    /**
     * 待盘库车源数
     **/
    private int waitInventoryNum;
    /**
     * 审核中车源
     **/
    private int checkingNum;
    /**
     * 审核不通过车源
     **/
    private int notPassNum;
    /**
     * 待补全
     **/
    private int waitCompleteNum;
    /**
     * 是否显示对接合作方h5入口
     * 1.显示
     * 0.不显示
     **/
    private int isShowHtml;

    /**
     * 连接跳转
     **/
    private String url;

    /**
     * A primitive int, so the value is 0 when never set, which the field comment lists as the "not
     * shown" case.
     */
    public int getIsShowHtml() {
        return isShowHtml;
    }

    public void setIsShowHtml(int isShowHtml) {
        this.isShowHtml = isShowHtml;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 已抵押车源数
     *
     * @return
     */
    public int getMortgagedNum() {
        return mortgagedNum;
    }

    /**
     * 已抵押车源数
     *
     * @param mortgagedNum
     */
    public void setMortgagedNum(int mortgagedNum) {
        this.mortgagedNum = mortgagedNum;
    }

    /**
     * 可申请抵押车源数
     *
     * @return
     */
    public int getAbleMortgageNum() {
        return ableMortgageNum;
    }

    /**
     * 可申请抵押车源数
     *
     * @param canMortgageNum
     */
    public void setAbleMortgageNum(int canMortgageNum) {
        // The parameter name differs from the field, but this setter stores into ableMortgageNum.
        this.ableMortgageNum = canMortgageNum;
    }

    /**
     * 待盘库车源数
     *
     * @return
     */
    public int getWaitInventoryNum() {
        return waitInventoryNum;
    }

    /**
     * 待盘库车源数
     *
     * @param waitInventoryNum
     */
    public void setWaitInventoryNum(int waitInventoryNum) {
        this.waitInventoryNum = waitInventoryNum;
    }

    /**
     * 审核中车源
     *
     * @return
     */
    public int getCheckingNum() {
        return checkingNum;
    }

    /**
     * 审核中车源
     *
     * @param checkingNum
     */
    public void setCheckingNum(int checkingNum) {
        this.checkingNum = checkingNum;
    }

    /**
     * 审核不通过车源数
     *
     * @return
     */
    public int getNotPassNum() {
        return notPassNum;
    }

    /**
     * 审核不通过车源数
     *
     * @param notPassNum
     */
    public void setNotPassNum(int notPassNum) {
        this.notPassNum = notPassNum;
    }

    /**
     * 待补全数
     *
     * @return
     */
    public int getWaitCompleteNum() {
        return waitCompleteNum;
    }

    /**
     * 待补全数
     *
     * @param waitCompleteNum
     */
    public void setWaitCompleteNum(int waitCompleteNum) {
        this.waitCompleteNum = waitCompleteNum;
    }

    /**
     * Counts above 99 become the fixed text "99..."; everything else is printed as is. For
     * example, 100 gives "99...", 99 gives "99" and 0 gives "0". Negative numbers are not clamped,
     * so -1 gives "-1".
     */
    public static String getNumberString(int number) {
        String numberStr = "";
        if (number > 99) {
            numberStr = "99...";
        } else {
            numberStr = number + "";
        }
        return numberStr;
    }
}
