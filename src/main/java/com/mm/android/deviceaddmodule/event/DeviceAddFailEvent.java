/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.mm.android.deviceaddmodule.event;

public class DeviceAddFailEvent {
}
