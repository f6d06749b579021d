package com.lc.base.permission.lcpermission;

/**
 * Carries one permission request through its results: the answer of the system dialog, and the
 * return from the app's settings page.
 */
public interface LcPermissionSetter {

    void handleOneRequestResult(int requestCode, String[] permissions, int[] grantResults);

    void handleSettingResult(int requestCode);
}
