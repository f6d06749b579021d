/*
 * Adds no members to DeviceBaseView, only a second name for it.
 */
package com.mm.android.devicemodule.devicemanager.constract;

public interface ExtendedStreamView extends DeviceBaseView {
}
