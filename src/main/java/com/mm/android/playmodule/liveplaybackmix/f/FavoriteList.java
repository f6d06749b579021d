/*
 * Keeps its own list of favorite item beans, copied from the untyped list given to the
 * constructor.
 */
package com.mm.android.playmodule.liveplaybackmix.f;

import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;

import java.util.ArrayList;

public class FavoriteList {

    public final ArrayList<FavAdapterItemBean> items = new ArrayList<>();

    public FavoriteList(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
