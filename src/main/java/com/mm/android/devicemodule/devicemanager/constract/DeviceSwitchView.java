/*
 * PeriodMapView plus one call that sets the switch open or closed.
 */
package com.mm.android.devicemodule.devicemanager.constract;

public interface DeviceSwitchView extends PeriodMapView{
    void setSwitchState(boolean open);
}
