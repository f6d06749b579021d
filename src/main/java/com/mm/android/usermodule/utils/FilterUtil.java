package com.mm.android.usermodule.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters of the account screens.
 */
public class FilterUtil {

    /**
     * Keeps only printable ASCII characters without spaces ('!' to '~'), the characters a
     * password may hold; anything else typed or pasted is dropped.
     */
    public static InputFilter getPasswordFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean allowed = c >= '!' && c <= '~';
                    if (!allowed && kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    } else if (allowed && kept != null) {
                        kept.append(c);
                    }
                }
                // null keeps the source as typed.
                return kept;
            }
        };
    }
}
