package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;

/**
 * Input filter that keeps a text field to at most the given number of characters; typing or
 * pasting beyond it is cut at the limit.
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {

    public MaxLengthInputFilter(int maxLength) {
        super(maxLength);
    }
}
