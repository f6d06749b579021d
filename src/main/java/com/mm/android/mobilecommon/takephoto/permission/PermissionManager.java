package com.mm.android.mobilecommon.takephoto.permission;

/**
 * Permission handling of the take-photo flows.
 */
public class PermissionManager {

    /** Outcome of the camera/storage permission check before a flow starts. */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }
}
