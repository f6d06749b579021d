/*
 * Adds nothing to PeriodMapView; it only gives that contract another name.
 */
package com.mm.android.devicemodule.devicemanager.constract;

public interface ExtendedDeviceView extends PeriodMapView {
}
