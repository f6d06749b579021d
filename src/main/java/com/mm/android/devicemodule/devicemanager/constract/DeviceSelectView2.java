/*
 * Device selection view with exactly PeriodMapView's methods: setting the period map, refreshing
 * it and finishing.
 */
package com.mm.android.devicemodule.devicemanager.constract;

public interface DeviceSelectView2 extends PeriodMapView {

}
