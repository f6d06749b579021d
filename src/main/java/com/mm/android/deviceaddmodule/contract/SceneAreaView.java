package com.mm.android.deviceaddmodule.contract;

import com.telberen.client.api.device.info.DeviceSceneList;
import com.mm.android.deviceaddmodule.base.DeviceAddUi;
import com.mm.android.mobilecommon.utils.CityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景区域 View 接口
 *
 * <p>
 * 该接口定义了场景区域界面的 UI 操作。
 * </p>
 */
public interface SceneAreaView extends DeviceAddUi<BindPresenter> {
    /**
     * 设置场景展示
     *
     * @param visible 是否展示
     */
    void setSceneVisible(boolean visible);

    /**
     * 判断区域是否被选择
     *
     * @return 区域是否被选择
     */
    boolean isAreaSelected();

    /**
     * 获取区域名称
     *
     * @return 区域名称
     */
    String getAreaName();

    /**
     * 设置区域名称
     *
     * @param areaName 区域名称
     */
    void setAreaName(String areaName);

    /**
     * 设置区域索引
     *
     * @param index 区域索引
     */
    void setAreaIndex(int index);

    /**
     * 设置分组索引
     *
     * @param index 分组索引
     */
    void setGroupIndex(int index);

    /**
     * 设置加载状态
     *
     * @param loading 是否加载中
     */
    void setLoading(boolean loading);

    /**
     * 获取场景名称
     *
     * @return 场景名称
     */
    String getSceneName();

    /**
     * 设置是否可编辑
     *
     * @param visible 是否可编辑
     */
    void setEditable(boolean visible);

    /**
     * 展示场景列表
     *
     * @param listData 场景列表数据
     */
    void showSceneList(List<String> listData);

    /**
     * 设置场景编码
     *
     * @param s 场景编码
     */
    void setSceneCode(String s);

    /**
     * 展示场景名称
     *
     * @param s 场景名称
     */
    void showSceneName(String s);

    /**
     * 展示城市名称
     *
     * @param city 城市名称
     */
    void showCityName(String city);

    /**
     * 设置城市编码
     *
     * @param cityCode 城市编码
     */
    void setCityCode(String cityCode);

    /**
     * 展示场景列表元素
     *
     * @param elements 场景列表元素
     */
    void showSceneElements(List<DeviceSceneList.ResponseData.SceneListElement> elements);

    /**
     * 设置场景索引
     *
     * @param index 场景索引
     */
    void setSceneIndex(int index);

    /**
     * 设置选择器标题
     *
     * @param name  标题
     */
    void setPickerTitle(String name);

    /**
     * 展示区域选择器
     *
     * @param provinces 省级名称
     * @param cities    城市名称
     * @param groups    区域分组
     * @param provinceIndex 省级索引
     */
    void showAreaPicker(ArrayList<String> provinces, ArrayList<ArrayList<String>> cities, List<CityHelper.GroupArea> groups, int provinceIndex);
}
