/*
 * Extends DefinitionListener and adds two getters that hand back a DHDevice and a DHChannel.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceChannelProvider extends DefinitionListener {
   DHDevice getDeviceInfo();

   DHChannel getChannelInfo();
}
