/*
 * Has no fields, and its toString returns Object's default text.
 */
package com.lc.lib.http.bean;

import androidx.annotation.NonNull;

public class EmptyObject {
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
