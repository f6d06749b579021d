/*
 * Holds the route path string for the screen provider service.
 */
package com.lc.device.constants;

/**
 * Device 相关的服务路由配置，用于区分服务类型
 */
public class DeviceRouterPath {
    public static final String PROVIDER_SCREEN_PROVIDER = "/Basic/ScreenProvider";
}
