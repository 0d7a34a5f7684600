/*
 * Checks how typed amount text is normalized: at most two decimals are kept, a bare leading point
 * gains a zero, and a redundant leading zero is removed.
 */
package com.daldario.dealer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EditTextDecimalUtilTest {

    @Test
    public void digitsPastSecondDecimalAreCut() {
        assertEquals("12.34", EditTextDecimalUtil.limitDecimal("12.345"));
    }

    @Test
    public void leadingPointGetsZero() {
        assertEquals("0.5", EditTextDecimalUtil.limitDecimal(".5"));
    }

    @Test
    public void leadingZeroBeforeDigitIsDropped() {
        assertEquals("5", EditTextDecimalUtil.limitDecimal("05"));
        // A zero directly before the point is kept.
        assertEquals("0.5", EditTextDecimalUtil.limitDecimal("0.5"));
    }
}
