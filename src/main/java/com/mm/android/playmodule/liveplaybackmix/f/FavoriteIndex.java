/*
 * Wraps a single immutable int index.
 */
package com.mm.android.playmodule.liveplaybackmix.f;

public class FavoriteIndex {

    private  final int index;


    public FavoriteIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
