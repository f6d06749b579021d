/*
 * Home list view contract. showHomeContent receives span-providing items together with a mask
 * flag, a scroll-to-top flag, the sort state, a load-more flag and blank advertisements. Separate
 * calls toggle the pull-to-refresh indicator and edit mode.
 */
package com.lc.lib.constract;

import com.example.kotlinlib.base_presenter.BaseView;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.template.ext.SpanProvider;
import com.mm.android.adv.entity.AdvertiseInfo;

import java.util.List;

public interface IHomeView extends BaseView {

    /**
     * 显示数据
     *
     * @param items    数据
     * @param showMask 是否显示蒙层
     */
    void showHomeContent(List<? extends SpanProvider> items, boolean showMask,
                         boolean scrollTop, HomeDeviceCacheManager.ListSortState state,boolean isLoadMore, List<? extends AdvertiseInfo> blankAdv);


    /**
     * 设置下啦刷新
     *
     * @param refresh
     */
    void setRefreshing(boolean refresh);

    /**
     * 设置编辑模式
     *
     * @param isEdit
     */
    void setEditMode(boolean isEdit);


}
