/*
 * Checks conversion of numbers into Chinese capital money text and into plain Chinese counting
 * words. Most cases cover how runs of zero digits collapse into a single 零, and when 整 closes an
 * amount that has no fen.
 */
package com.daldario.dealer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberToCNTest {

    @Test
    public void zeroInsideNumberBecomesOneLing() {
        assertEquals("壹仟零壹拾元整", NumberToCN.number2CNMontrayUnit(1010));
    }

    @Test
    public void zeroGroupBetweenYiAndUnitsIsOneLing() {
        // Seven zero digits between the hundred-million place and the ones place still produce
        // only one 零.
        assertEquals("壹亿零壹元整", NumberToCN.number2CNMontrayUnit(100000001));
    }

    @Test
    public void wanAbsorbsZeroBeforeIt() {
        // A zero in the ten-thousands group is absorbed by 万, but a zero inside the lower group
        // still shows.
        assertEquals("壹拾万壹仟元整", NumberToCN.number2CNMontrayUnit(101000));
        assertEquals("壹拾万零壹佰元整", NumberToCN.number2CNMontrayUnit(100100));
    }

    @Test
    public void fenAfterZeroJiaoGetsLing() {
        assertEquals("壹元零伍分", NumberToCN.number2CNMontrayUnit(1.05));
    }

    @Test
    public void amountEndingInJiaoIsClosedWithZheng() {
        assertEquals("伍角整", NumberToCN.number2CNMontrayUnit(0.5));
    }

    @Test
    public void roundsHalfUpToFen() {
        // 3.455 rounds half up to 3.46 at the fen place.
        assertEquals("叁元肆角陆分", NumberToCN.number2CNMontrayUnit(3.455));
    }

    @Test
    public void zeroAndNegative() {
        assertEquals("零元整", NumberToCN.number2CNMontrayUnit(0));
        assertEquals("负贰元整", NumberToCN.number2CNMontrayUnit(-2));
    }

    @Test
    public void plainCountsDropLeadingYiBeforeShi() {
        assertEquals("六", NumberToCN.numberToCNString(6));
        assertEquals("十七", NumberToCN.numberToCNString(17));
        assertEquals("一百零五", NumberToCN.numberToCNString(105));
    }
}
