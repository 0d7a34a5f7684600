/*
 * Turns an amount in yuan into a display number and unit. Amounts above 10000 are divided by 10000
 * and labelled 万; smaller ones stay in 元. Formatting is done by BigDecimalUtil.
 */
package com.daldario.dealer.util;

import com.daldario.dealer.model.MoneyModel;

/**
 * 类似于 10.00万, 1,000.00元
 */
public class FormatMoneyUtil {

    private static Double divMoney = null;

    /**
     * 将money万元一个单位,元一个单位
     *
     * @param money
     * @return
     */
    public static MoneyModel convertMoney(Double money) {
        MoneyModel moneyModel = new MoneyModel();
        // The test is strictly greater, so exactly 10000 stays in 元, while 25000 becomes 2.5 in 万
        // before formatting. A null amount throws on unboxing.
        if (money > 10000) {
            moneyModel.setMoney(BigDecimalUtil.formatCommaAnd2Point(BigDecimalUtil.div(money, 10000D)));
            moneyModel.setUnit("万");
        } else {
            moneyModel.setMoney(BigDecimalUtil.formatCommaAnd2Point(money));
            moneyModel.setUnit("元");
        }
        return moneyModel;
    }
    /**
     * 按照万元--a  元--b 的多少显示
     * @param money
     * @return
     */
    public static String simpleConvert(Double money){
        MoneyModel convertMoney = convertMoney(money);
        return convertMoney.getMoney()+convertMoney.getUnit();
    }
    /**
     * 乘以一万
     * @param money
     * @return
     */
    public static Double rideMoney(Double money) {
        // Reverses the 万 conversion: 2.5 becomes 25000.
        return BigDecimalUtil.mul(money, 10000D);
    }

}
