/*
 * Base activity that passes runtime permission results, and returns from the app settings screen,
 * to the LcPermissionSetter held weakly in a PermissionState. A caller must call
 * setPermissionState before a request starts; results that arrive with no state set are ignored.
 * onDestroy clears the state's setter reference, so the setter is not reached after the activity
 * is gone.
 */
package com.lc.base.permission.lcpermission;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.lc.base.BaseActivity;
import com.lc.base.log.GlobalLogTags;

/**
 * 权限请求的Activity，主要管理app的授权请求
 */
public abstract class PermissionActivity extends BaseActivity {

    private PermissionState permissionState;

    public void setPermissionState(PermissionState permissionState) {
        this.permissionState = permissionState;
    }

    @Override
    protected void handlePermissionSetting(int requestCode) {
        GlobalLogTags.globalBaseLogger.info("permission--setting" + requestCode);
        if (null != permissionState) {
            // The setter is reached through a weak reference, so it must still be alive when this
            // result comes back.
            permissionState.setter.get().handleSettingResult(requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页返回
        if (requestCode == 401) {
            handlePermissionSetting(requestCode);
        }

    }

    @Override
    protected void onDestroy() {
        if (null != permissionState) {
            permissionState.setter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != permissionState) {
            LcPermissionSetter setter = permissionState.setter.get();
            setter.handleOneRequestResult(requestCode, permissions, grantResults);
        }
    }

}
