package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter that drops from typed or pasted text every character matching the given pattern
 * (emoji ranges, or a negated class such as "[^0-9]" to keep digits only).
 */
public class EmojiInputFilter implements InputFilter {

    private final Pattern pattern;

    public EmojiInputFilter(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        Matcher matcher = pattern.matcher(input);
        if (!matcher.find()) {
            // Nothing to drop: the input is kept as typed.
            return null;
        }
        return matcher.replaceAll("");
    }
}
