/*
 * An input filter that caps how many digits can follow the first dot or comma already in the
 * field, and refuses a second separator. When the field has no separator, every edit passes.
 */
package com.landerel.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalDigitsFilter implements InputFilter {


    private final int decimalDigits;

    /**
     * Constructor.
     *
     * @param decimalDigits maximum decimal digits
     */
    public DecimalDigitsFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        int dotPos = -1;
        int len = dest.length();

        for (int i = 0; i < len; i++)
        {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }

        if (dotPos >= 0) {
            // protects against many dots
            if (source.equals(".")||source.equals(",")) {
                // Returning an empty string drops the typed text, while returning null keeps it
                // unchanged.
                return "";
            }

            // if the text is entered before the dot
            if (dend <= dotPos) {
                return null;
            }
            // With 2 decimals and text "3.14", len 4 minus dotPos 1 is 3, so the keystroke is
            // refused; with "3.1" the result is 2, so it is allowed.
            if (len - dotPos > decimalDigits) {
                return "";
            }
        }

        return null;
    }

}
