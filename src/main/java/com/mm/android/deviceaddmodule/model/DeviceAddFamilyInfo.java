package com.mm.android.deviceaddmodule.model;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Holds a single family id in a static field shared by all instances.
 */
public class DeviceAddFamilyInfo extends DataInfo {

    public static String familyId;

}
