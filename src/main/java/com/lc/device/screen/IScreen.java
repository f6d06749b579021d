/*
 * Filter that reduces a collection of items to a list.
 */
package com.lc.device.screen;

import java.util.Collection;
import java.util.List;

/**
 * <p>
 * describe: 设备筛选器
 */
public interface IScreen<R> {

    List<R> doScreen(Collection<R> collection);
}
