package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A geofence preset being edited on the geofence screens (kept by GeofenceViewModel).
 */
public class GeofencePresetInfo extends DataInfo {
}
