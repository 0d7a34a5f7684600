/*
 * All calls share the precompiled patterns. checkIdCard adds a checksum after its pattern, and the
 * other helpers measure text, reduce a phone number to digits and URL-encode JSON.
 */
package com.daldario.dealer.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * Input checks for forms (mobile number, ID card, Chinese names, numbers) and small text helpers.
 * A null input fails every check and has length 0.
 */
public class RegexUtils {

    /**
     * A 1, a second digit from 3 to 9, then exactly nine more digits, eleven in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * The range U+4E00 to U+9FA5 covers only the common CJK ideographs, so Chinese punctuation,
     * full-width letters and rarer extension characters fail.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern CONTAINS_CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * ".5", "1e3" and "-1" all fail; one point with digits on both sides is the only fraction
     * form.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");

    /** Weights of the first 17 digits of an 18-digit ID card number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each weighted sum modulo 11. */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    /** An 11-digit mainland mobile number starting 13 to 19. */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * An 18-digit ID card number whose last character (a digit or X, either case) is the check
     * code of the first 17 digits.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern has already shown that the first 17 characters are digits, so
            // subtracting '0' gives 0 to 9.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // sum % 11 picks the expected character, so remainder 2 expects X; toUpperCase lets a
        // lower-case x match.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /** True when the text is made only of Chinese characters (names, bank branches). */
    public static boolean checkChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /** True when the text is made only of Chinese characters. */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /** True when at least one character of the text is Chinese. */
    public static boolean isContainChinese(String text) {
        return text != null && CONTAINS_CHINESE.matcher(text).find();
    }

    /** Number of characters in the text. */
    public static int strLength(String text) {
        return text == null ? 0 : text.length();
    }

    /** Length with each Chinese character counted as 2 and any other character as 1. */
    public static int chineseLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Uses the same range as the CHINESE pattern, so "车ab" counts 4.
            length += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
        }
        return length;
    }

    /** A non-negative decimal number such as "12" or "12.5" (no sign, no trailing point). */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * A contact's phone number as digits only: spaces, dashes and brackets are removed, and a
     * leading country code (+86, 86 or 0086) is dropped, so "+86 138-0013-8000" gives "13800138000".
     */
    public static String replacePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("\\D", "");
        // The country code is removed only when more than 11 digits remain, so an 11-digit number
        // that starts with 86 is kept. For example, "+86 138-0013-8000" first becomes the 13
        // digits "8613800138000", then loses the 86.
        if (digits.length() > 11) {
            if (digits.startsWith("0086")) {
                digits = digits.substring(4);
            } else if (digits.startsWith("86")) {
                digits = digits.substring(2);
            }
        }
        return digits;
    }

    /** URL-encodes a JSON string (UTF-8) so it can be passed as one query parameter value. */
    public static String jsonStringToUrl(String json) {
        if (json == null) {
            return null;
        }
        try {
            // URLEncoder writes spaces as "+" and percent-encodes braces, quotes, colons and other
            // reserved characters.
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
