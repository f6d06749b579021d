/*
 * Factory contract over HomeDeviceInfo with three operations: a boolean test against a mode;
 * building a ParentItemEntity from a uid, the device and alarm-message lists keyed by string; and
 * updating an integer-to-integer span map.
 */
package com.lc.lib.template.ext;

import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.message.bean.UniAlarmMessageInfo;

import java.util.List;
import java.util.Map;

/**
 * 工厂类接口
 */
public interface ItemEntityFactory {
    boolean matches(final HomeDeviceInfo deviceInfo, final int mode);

    ParentItemEntity createEntity(final long uid, final HomeDeviceInfo deviceInfo, final Map<String, List<UniAlarmMessageInfo>> messageMap);

    void updateSpanMap(final Map<Integer, Integer> spanMap);
}
