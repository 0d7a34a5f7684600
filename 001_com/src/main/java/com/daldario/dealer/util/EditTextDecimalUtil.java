/*
 * Attaches a watcher that rewrites an EditText's contents after every edit, using the pure
 * limitDecimal() string function, so the rule can be checked without a view. The watcher calls
 * setText only when the rule changed something, which keeps the rewrite from looping.
 */
package com.daldario.dealer.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number typed into an EditText to at most two decimal places (prices, mileage in 万公里).
 */
public class EditTextDecimalUtil {

    /** Decimal places kept after the point. */
    private static final int DECIMAL_DIGITS = 2;

    private EditTextDecimalUtil() {
    }

    /**
     * Watches the field and corrects each edit: digits past the second decimal place are cut, a
     * leading "." becomes "0.", and a leading zero before another digit is dropped ("05" gives "5").
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = limitDecimal(text);
                if (!fixed.equals(text)) {
                    // The corrected text passes through this watcher again unchanged.
                    editText.setText(fixed);
                    // setText puts the cursor back at the start, so it is moved to the end, where
                    // typing continues.
                    editText.setSelection(fixed.length());
                }
            }
        });
    }

    /** The text as setPricePoint leaves it; text already in form is returned unchanged. */
    static String limitDecimal(String text) {
        String result = text;
        // For example, ".456" becomes "0.456", keeps its zero because a point follows, and is then
        // cut at point 1 + 2 + 1 = 4 to "0.45".
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        // Only one leading zero is removed per pass: "05" becomes "5", while "0.5" keeps its zero
        // because the second character is the point.
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            result = result.substring(1);
        }
        int point = result.indexOf('.');
        // Digits after the point number length − point − 1; "12.345" has 3, so it is cut to
        // substring(0, 5) = "12.34".
        if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
            result = result.substring(0, point + DECIMAL_DIGITS + 1);
        }
        return result;
    }
}
