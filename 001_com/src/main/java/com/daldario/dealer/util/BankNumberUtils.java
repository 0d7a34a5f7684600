/*
 * Formats a bank card number for display, hiding all but its last four digits.
 */
package com.daldario.dealer.util;

/**
 * Bank card number display helpers.
 */
public class BankNumberUtils {

    private BankNumberUtils() {
    }

    /**
     * Masks a card number so only its last four digits show, e.g. "6222021234567890123" gives
     * "**** **** **** 0123". Spaces in the input are ignored; a number of four digits or fewer is
     * returned as it is, and null gives "".
     */
    public static String get4BankNumber(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // Spaces are removed first, so "6222 0212 3456" counts as 12 digits and keeps "3456".
        // Other separators are not removed.
        String digits = cardNo.replace(" ", "");
        if (digits.length() <= 4) {
            return digits;
        }
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }
}
