/*
 * Wraps double arithmetic in BigDecimal, formats amounts with thousands separators or Chinese unit
 * suffixes, and checks whether strings are numbers. Both comma formatters parse their input
 * through formatComma2BigDecimal, which strips commas, checks the text with isNumber and rounds to
 * two decimals half up.
 */
package com.daldario.dealer.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/** 用来解决Float和Double运算丢失精度  */
public class BigDecimalUtil {

    // 默认除法运算精度
    private static final int DEF_DIV_SCALE = 2;

    //加法
    public static double add(double v1, double v2) {
        // BigDecimal.valueOf goes through Double.toString, so add(0.1, 0.2) returns 0.3 instead of
        // 0.30000000000000004.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }
    //减法
	public static double sub(double v1,double v2){ BigDecimal b1 = BigDecimal.valueOf(v1);
	BigDecimal b2 = BigDecimal.valueOf(v2);
	return b1.subtract(b2).doubleValue(); }
	//乘法
	public static double mul(double v1,double v2){ BigDecimal b1 = BigDecimal.valueOf(v1);
	BigDecimal b2 = BigDecimal.valueOf(v2);
	return b1.multiply(b2).doubleValue(); }
	//除法
	public static double div(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // Rounds to two decimals half up: div(10, 3) is 3.33 and div(2, 3) is 0.67; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2,DEF_DIV_SCALE,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static int divInt(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // Rounds to two decimals and then drops the fraction, so divInt(7, 2) goes from 3.50 to 3.
        return b1.divide(b2,DEF_DIV_SCALE,BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 初始化DecimalFormat #,###.00(以千为单位)
     * 格式化金钱
     */
    public static String formatCommaAnd2Point(Object obj) {
        BigDecimal dec = formatComma2BigDecimal(obj);
        DecimalFormat df = new DecimalFormat("#,###.00");
        String result;
        // The pattern writes no digit before the point for values under one, so zero gives .00 and
        // 0.5 gives .50; both end up with a leading 0.
        if (df.format(dec).equals(".00")) {
            result = "0.00";
        } else {
            result = df.format(dec);
        }
        if (result.startsWith(".")) {
            return "0" + result;
        }
        return result;
    }

    /**
     * 初始化DecimalFormat #,###(以千为单位)
     * 格式化金钱
     */
    public static String formatMoneyDecimal(Object obj) {
        BigDecimal dec = formatComma2BigDecimal(obj);
        // With no fraction in the pattern, DecimalFormat's default half-even rounding applies:
        // 1234.5 gives 1,234 and 1235.5 gives 1,236.
        DecimalFormat df = new DecimalFormat("#,###");
        String result;
        if (df.format(dec).equals("0")) {
            result = "0";
        } else {
            result = df.format(dec);
        }
        if (result.startsWith(".")) {
            return "0" + result;
        }
        return result;
    }

    /**
     * 取整后格式化为带千分位的整数
     */
    public static String formatMoneyInt(Double pDouble) {
        // Truncates toward zero and groups digits by the default locale, e.g. 1234567.9 becomes
        // 1,234,567 where the comma is the separator; a null argument throws on unboxing.
        int ii = new Double(pDouble).intValue();
        NumberFormat nf = NumberFormat.getNumberInstance();
        String money = nf.format(ii);
        return money;
    }

    /**
     * 去掉逗号后保留两位小数(四舍五入)，非数字返回0.00
     */
    public static String Number2(Object pDouble) {
        String tmp = String.valueOf(pDouble);
        if (tmp == null) {
            return new BigDecimal("0.00").toString();
        }
        // A null argument arrives as the text null, fails isNumber and yields 0.00; commas are
        // dropped, so 1,234.567 becomes 1234.57.
        tmp = tmp.replaceAll(",", "");
        if (!isNumber(tmp))
            return new BigDecimal("0.00").toString();
        BigDecimal bd = new BigDecimal(tmp);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.toString();
    }

    /**
     * 格式化金钱的 逗号
     */
    public static BigDecimal formatComma2BigDecimal(Object obj) {
        String tmp = String.valueOf(obj);
        if (tmp == null) {
            return new BigDecimal("0.00");
        }
        tmp = tmp.replaceAll(",", "");
        if (!isNumber(tmp))
            return new BigDecimal("0.00");
        BigDecimal bd = new BigDecimal(tmp);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd;
    }

    /**
     * True only for text Double.parseDouble accepts that also contains a point: 3.0 is true, 3 is
     * false.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);// 如果不是数字，抛出一个异常
            // 如果是小数
            if (str.contains(".")) {
                return true;
            } else {
                return false;
            }

        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Limited to the int range, so 3000000000 fails here and also in isDouble for lack of a point,
     * and isNumber rejects it.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);// 如果不是数字，抛出一个异常
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumber(String str) {
        return (isInteger(str) || isDouble(str));
    }

    public static int intValue(Double num) {
        Double dNum = new Double(num);
        return dNum.intValue();
    }


    /**
     * 1000 ->  1千 888->8百
     */
    public static String formatMoney(double value){
        // Keeps only the whole count of the largest unit reached: 15800 gives 1万, 2500 gives 2千,
        // and values under 100 print as a double, so 50 gives 50.0.
        String result=null;
        try {
            if(value>=10000){
                result = String.format("%1$s万",Double.valueOf(value/10000).intValue());
            }else if(value>=1000){
                result=String.format("%1$s千",Double.valueOf(value/1000).intValue());
            }else if(value>=100){
                result=String.format("%1$s百",Double.valueOf(value/100).intValue());
            }else{
                result=String.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
