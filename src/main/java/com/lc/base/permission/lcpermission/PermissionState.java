/*
 * Holds a weak, non-serialized reference to the setter while a permission request is in progress.
 */
package com.lc.base.permission.lcpermission;

import java.lang.ref.WeakReference;

public class PermissionState {
    /**
     * 中间过程状态的保存，在权限申请过程中这里保存着通知权限的信息
     */
    public transient WeakReference<LcPermissionSetter> setter;

}
