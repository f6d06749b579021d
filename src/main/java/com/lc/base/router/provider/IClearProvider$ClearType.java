/*
 * Chooses how much stored data a clear operation removes.
 */
package com.lc.base.router.provider;

public enum IClearProvider$ClearType {
    /**
     * 只清除登录相关数据
     */
    LOGIN,
    /**
     * 除偏好设置之外全部数据
     */
    ALL
}
