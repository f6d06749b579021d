/*
 * Holds the permission list as one string in JSON array form.
 */
package com.mm.android.react.dispatch.protocol.bean;

import java.io.Serializable;

public class RequestPermissionParams implements Serializable {
    //["android.permission.CAMERA","android.permission.RECORD_AUDIO"]
    public String permission;
}
