package com.mm.android.deviceaddmodule.contract;

import android.app.Activity;

/**
 * 权限 Presenter 接口
 *
 * <p>
 * 该接口定义了设备权限处理的业务方法。
 * </p>
 */
public interface PermissionPresenter {
    /**
     * 请求权限
     *
     * @param activity 父Activity
     */
    void requestPermission(Activity activity);

    /**
     * 打开权限设置
     *
     * @param activity 父Activity
     */
    void openSettings(Activity activity);

    /**
     * 检查权限
     *
     * @param activity 父Activity
     */
    void checkPermission(Activity activity);

    /**
     * 权限被拒绝
     */
    void onPermissionDenied();
}
