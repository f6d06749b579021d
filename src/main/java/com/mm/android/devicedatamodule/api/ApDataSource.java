/*
 * Declares the storage operations for DHAp records. These cover clearing and reset, removal by
 * device id or by an id pair, and per-field updates keyed by a device id plus a second id. It also
 * covers single and bulk save, and lookup of one DHAp by deviceId and channelId.
 */
package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHAp;

import java.util.List;

public interface ApDataSource {

    void clearAps();

    void deleteApsOfDevice(String s);

    void removeApsOfDevice(String s);

    void updateApsStatus(String deviceId, String apStatus);

    void saveAp(DHAp dhAp);

    void reset();

    void updateApName(String deviceId, String apId,String name);

    void updateApShareToOthers(String deviceId, String kode, boolean ch1);

    void updateApEnable(String s, String s1, String s2);

    DHAp getAp(String deviceId, String channelId);

    void updateApDoorlock(String s, String s1, String s2);

    void updateApStatus(String s, String s1, String s2);

    void updateApUpgrade(String s, String s1, boolean s2);

    void updateApSignal(String s, String s1, String s2);

    void updateApElectric(String s, String s1, String s2);

    void updateApVersion(String s, String s1, boolean s2, String s3);

    void removeAp(String s, String s1);

    void saveAps(List<DHAp> aps);
}
