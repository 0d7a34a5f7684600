/*
 * Checks that bank card masking keeps only the last four digits behind three starred groups,
 * whether the input number is raw or already split by spaces.
 */
package com.daldario.dealer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BankNumberUtilsTest {

    @Test
    public void onlyLastFourDigitsShow() {
        assertEquals("**** **** **** 0123", BankNumberUtils.get4BankNumber("6222021234567890123"));
    }

    @Test
    public void spacesInFormattedNumberAreIgnored() {
        assertEquals("**** **** **** 7788", BankNumberUtils.get4BankNumber("6222 0212 3456 7788"));
    }
}
