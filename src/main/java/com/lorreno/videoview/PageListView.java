package com.lorreno.videoview;

import java.util.List;

/**
 * Contract for a paged list of players shown in render windows. It adds paging, selection and
 * lookup by source or device serial to the window controller.
 */
interface PageListView extends VideoWindowController {

    /**
     * 播放指定播放器。
     * @param viewIndex 窗口序号
     * @param player 该播放器
     * @param source 播放源
     */
    void playSource(int viewIndex, Player player, LCPlaySource source);

    /**
     * 设置一个播放器为选中播放器
     */
    void setCurrentItem(Player player);
    
    /**
     * 设置每页渲染窗口数量
     */
    void setPageSize(int pageSize);
    
    /**
     * 设置播放器列表
     */
    void setItems(List<Player> players);

    /**
     * 根据播放源找到对应的播放器
     */
    Player findItem(PlaySource channelInfo);
    
    /**
     * 获取每页渲染窗口数量
     */
    int getPageSize();

    /**
     * 获取所有播放器
     */
    List<Player> getItems();

    /**
     * 刷新所有渲染窗口
     */
    void refresh();

    /**
     * 根据SN码找到设备
     */
    LCDevice findDevice(String deviceSn);

    /**
     * 清空已选择播放器。
     */
    void clearSelection();

}
