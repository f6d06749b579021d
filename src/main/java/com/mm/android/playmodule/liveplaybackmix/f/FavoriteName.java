/*
 * Carries one name string fixed at construction. The empty default is always replaced, even by
 * null.
 */
package com.mm.android.playmodule.liveplaybackmix.f;

public class FavoriteName {

    private String name = "";


    public FavoriteName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
