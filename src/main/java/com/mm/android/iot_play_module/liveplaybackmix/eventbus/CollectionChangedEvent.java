/*
 * Carries favorite items. The constructor copies the given list's elements into its own final
 * list, so later changes to the source list are not seen here.
 */
package com.mm.android.iot_play_module.liveplaybackmix.eventbus;

import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean;

import java.util.ArrayList;

public class CollectionChangedEvent {

    public final ArrayList<FavAdapterItemBean> favItems = new ArrayList<>();

    public CollectionChangedEvent(ArrayList favItemBeans){
        favItems.clear();
        favItems.addAll(favItemBeans);
    }
}
