/*
 * Settings base view that adds nothing to DeviceBaseView.
 */
package com.mm.android.devicemodule.devicemanager.constract;

public interface DeviceSettingsBaseView extends DeviceBaseView{

}
