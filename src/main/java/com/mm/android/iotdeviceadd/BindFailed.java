/*
 * Enum of four bind-failure values with no fields or methods.
 */
package com.mm.android.iotdeviceadd;

public enum BindFailed {
    TIMEOUT,BIND_BY_ME,BIND_BY_OTHER,OTHER;
}
