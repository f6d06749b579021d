/*
 * Calls a view makes on its presenter: bind with a device type, release pending work, forward
 * activity results.
 */
package com.mm.android.deviceaddmodule.iot.contract;

import android.content.Intent;

public interface IotAreaPresenter {
    void bindDevice(int deviceType);

    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
