/*
 * Turns numbers into Chinese numeral text: money in capital characters with 元角分 and 整, counts in
 * ordinary characters. Both share integerToChinese, which writes a positive whole number with the
 * given digit and unit tables and the 零 rules. The money path adds the sign, 元 and the fraction
 * part around it.
 */
package com.daldario.dealer.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number to Chinese text: money amounts in capital numerals (壹贰叁…, 元角分, 整) for payment
 * confirmation, and small counts in ordinary numerals (e.g. "后六位").
 */
public class NumberToCN {

    private static final String[] CAPITAL_DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] CAPITAL_UNITS = {"", "拾", "佰", "仟"};
    private static final String[] PLAIN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] PLAIN_UNITS = {"", "十", "百", "千"};
    /** Units of each group of four digits: 个, 万, 亿, 万亿. */
    private static final String[] GROUP_UNITS = {"", "万", "亿", "万亿"};

    private NumberToCN() {
    }

    /**
     * The amount in yuan as capital Chinese, rounded half-up to the fen, e.g. 1010.05 gives
     * "壹仟零壹拾元零伍分" and 100 gives "壹佰元整". Zero gives "零元整"; a negative amount starts with "负".
     */
    public static String number2CNMontrayUnit(double amount) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 0.125 rounds
        // half-up to 0.13 with no binary error in the fen.
        BigDecimal value = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append("负");
            value = value.negate();
        }
        // This is the whole amount in fen, and longValueExact throws ArithmeticException if it
        // does not fit a long. For example, 12.34 gives 1234, so yuan is 12, jiao 3 and fen 4.
        long fenTotal = value.movePointRight(2).longValueExact();
        long yuan = fenTotal / 100;
        int jiao = (int) (fenTotal / 10 % 10);
        int fen = (int) (fenTotal % 10);

        if (yuan == 0 && jiao == 0 && fen == 0) {
            return "零元整";
        }
        if (yuan > 0) {
            sb.append(integerToChinese(yuan, CAPITAL_DIGITS, CAPITAL_UNITS, false)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            sb.append("整");
        } else if (fen == 0) {
            // An amount ending in 角 is closed with 整, as for whole yuan.
            sb.append(CAPITAL_DIGITS[jiao]).append("角整");
        } else {
            if (jiao != 0) {
                sb.append(CAPITAL_DIGITS[jiao]).append("角");
            } else if (yuan > 0) {
                // When there are fen but no jiao, 5.05 reads "伍元零伍分", while 0.05 has no yuan to
                // separate and reads "伍分".
                sb.append("零");
            }
            sb.append(CAPITAL_DIGITS[fen]).append("分");
        }
        return sb.toString();
    }

    /**
     * A count in ordinary Chinese numerals, e.g. 6 gives "六", 17 gives "十七", 105 gives "一百零五".
     */
    public static String numberToCNString(int number) {
        if (number == 0) {
            return PLAIN_DIGITS[0];
        }
        String sign = number < 0 ? "负" : "";
        // Widening to long before Math.abs keeps Integer.MIN_VALUE from overflowing.
        return sign + integerToChinese(Math.abs((long) number), PLAIN_DIGITS, PLAIN_UNITS, true);
    }

    /**
     * Writes a positive integer digit by digit with 拾/佰/仟 inside each group of four and 万/亿
     * between groups. A run of zeros inside the number becomes one 零; zeros just before a group
     * unit are absorbed by it (101000 is 拾万壹仟, 100100 is 拾万零壹佰). With dropLeadingOne, a
     * leading "一十" is written "十" as in everyday counting.
     */
    private static String integerToChinese(long number, String[] digits, String[] units, boolean dropLeadingOne) {
        String s = Long.toString(number);
        int len = s.length();
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int i = 0; i < len; i++) {
            int d = s.charAt(i) - '0';
            int pos = len - 1 - i;
            int unitIdx = pos % 4;
            int groupIdx = pos / 4;
            // A zero is only remembered here; a single 零 is written before the next non-zero
            // digit, so trailing zeros write nothing.
            if (d == 0) {
                pendingZero = true;
            } else {
                if (pendingZero && sb.length() > 0) {
                    sb.append(digits[0]);
                }
                pendingZero = false;
                // Only the very first digit can be dropped, and only when it is a 1 in the tens
                // place: 17 gives 十七, but 117 keeps 一百一十七.
                if (!(dropLeadingOne && sb.length() == 0 && d == 1 && unitIdx == 1)) {
                    sb.append(digits[d]);
                }
                sb.append(units[unitIdx]);
            }
            // At the last digit of each higher group, its unit is added only if that group is
            // non-zero, so 100000000 gives 壹亿 with no 万. Clearing pendingZero lets the unit stand
            // in for the zeros before it.
            if (unitIdx == 0 && groupIdx > 0) {
                int groupStart = Math.max(0, i - 3);
                if (Long.parseLong(s.substring(groupStart, i + 1)) != 0) {
                    sb.append(GROUP_UNITS[groupIdx]);
                    pendingZero = false;
                }
            }
        }
        return sb.toString();
    }
}
