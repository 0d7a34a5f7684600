/*
 * Checks the validation and cleanup helpers: resident ID numbers with their check character and an
 * X in either case, mobile number shape, Chinese-only text and its display width, decimal number
 * text, phone number cleanup, and URL encoding of JSON.
 */
package com.daldario.dealer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

    @Test
    public void idCardWithCorrectCheckDigitPasses() {
        assertTrue(RegexUtils.checkIdCard("440304199001011233"));
    }

    @Test
    public void idCardWithWrongCheckDigitFails() {
        // Same number as the passing case with only the final check character changed, so the
        // failure comes from the check character alone.
        assertFalse(RegexUtils.checkIdCard("440304199001011234"));
    }

    @Test
    public void idCardCheckCodeXInEitherCase() {
        assertTrue(RegexUtils.checkIdCard("11010519491231002X"));
        assertTrue(RegexUtils.checkIdCard("11010519491231002x"));
    }

    @Test
    public void idCardOfFifteenDigitsFails() {
        // A fifteen-digit number is rejected outright.
        assertFalse(RegexUtils.checkIdCard("440304900101123"));
    }

    @Test
    public void mobileMustBeElevenDigitsStartingThirteenToNineteen() {
        assertTrue(RegexUtils.checkMobile("13800138000"));
        assertFalse(RegexUtils.checkMobile("12800138000"));
        // Ten digits fail on length alone.
        assertFalse(RegexUtils.checkMobile("1380013800"));
    }

    @Test
    public void chineseLengthCountsChineseAsTwo() {
        // Two for 张 plus one for a gives 3.
        assertEquals(3, RegexUtils.chineseLength("张a"));
    }

    @Test
    public void checkChineseRejectsMixedText() {
        assertTrue(RegexUtils.checkChinese("张三"));
        assertFalse(RegexUtils.checkChinese("张3"));
    }

    @Test
    public void numberAcceptsDecimalButNotTrailingPoint() {
        assertTrue(RegexUtils.isNumber("12.5"));
        assertFalse(RegexUtils.isNumber("12."));
        // Non-numeric placeholder text must not pass as a number.
        assertFalse(RegexUtils.isNumber("暂无"));
    }

    @Test
    public void replacePhoneDropsSeparatorsAndCountryCode() {
        assertEquals("13800138000", RegexUtils.replacePhone("+86 138-0013-8000"));
    }

    @Test
    public void jsonIsEncodedAsOneParameterValue() {
        // The whole JSON is percent-encoded, so the & inside the value becomes %26 and cannot
        // split the query into separate parameters.
        assertEquals("%7B%22VIN%22%3A%22A%26B%22%7D", RegexUtils.jsonStringToUrl("{\"VIN\":\"A&B\"}"));
    }
}
