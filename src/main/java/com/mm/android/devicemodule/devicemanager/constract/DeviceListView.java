/*
 * Adds nothing to DeviceBaseView; every call comes from that contract.
 */
package com.mm.android.devicemodule.devicemanager.constract;

public interface DeviceListView extends DeviceBaseView{

}
