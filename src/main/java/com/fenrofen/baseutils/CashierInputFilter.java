package com.fenrofen.baseutils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Money input: digits and one decimal point, at most two decimals, at most MAX_VALUE. A
 * leading point becomes "0.", and "0" cannot be followed by another digit. Refused input
 * leaves the field as it was.
 */
public class CashierInputFilter implements InputFilter {

    /** Largest amount accepted. */
    public static final BigDecimal MAX_VALUE = new BigDecimal("999999999.99");
    private static final int POINT_LENGTH = 2;
    private static final String POINT = ".";
    private static final String ZERO = "0";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.subSequence(start, end).toString();
        String destText = dest.toString();
        if (sourceText.length() == 0) {
            // deleting is always allowed
            return null;
        }
        StringBuilder accepted = new StringBuilder();
        for (int i = 0; i < sourceText.length(); i++) {
            char c = sourceText.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.') {
                accepted.append(c);
            }
        }
        String input = accepted.toString();
        if (input.length() == 0) {
            return "";
        }
        String result = destText.substring(0, dstart) + input + destText.substring(dend);
        if (result.startsWith(POINT)) {
            result = ZERO + result;
            if (dstart == 0) {
                input = ZERO + input;
            }
        }
        int firstPoint = result.indexOf(POINT);
        if (firstPoint != result.lastIndexOf(POINT)) {
            return "";
        }
        if (firstPoint >= 0 && result.length() - firstPoint - 1 > POINT_LENGTH) {
            return "";
        }
        String integerPart = firstPoint >= 0 ? result.substring(0, firstPoint) : result;
        if (integerPart.length() > 1 && integerPart.startsWith(ZERO)) {
            return "";
        }
        String number = result.endsWith(POINT) ? result.substring(0, result.length() - 1) : result;
        if (number.length() > 0 && new BigDecimal(number).compareTo(MAX_VALUE) > 0) {
            return "";
        }
        return input.equals(sourceText) ? null : input;
    }
}
