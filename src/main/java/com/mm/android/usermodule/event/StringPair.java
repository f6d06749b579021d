/*
 * Plain holder for two strings, kept in public mutable fields that the constructor sets.
 */
package com.mm.android.usermodule.event;

public class StringPair {
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;
}
