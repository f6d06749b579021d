/*
 * Same three calls as the area presenter: bind, release pending work, forward activity results.
 */
package com.mm.android.deviceaddmodule.iot.contract;

import android.content.Intent;

public interface IotDevicePresenter {
    void bindDevice(int deviceType);

    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
