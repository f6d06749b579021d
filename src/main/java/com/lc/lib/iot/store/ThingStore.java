package com.lc.lib.iot.store;

import app.base.common.context.AppContextHolder;
import com.lc.btl.prefs.PrefsStore;

/**
 * IoT 模块的本地键值存储。
 * <p>
 * 封装了基于偏好设置（{@link PrefsStore}）的持久化存储。
 */
public interface ThingStore {

    /**
     * IoT 设备数据的默认 PrefsStore 实例。
     */
    PrefsStore thingStore = PrefsStore.open(AppContextHolder.getContext(), "iot_things");
}
