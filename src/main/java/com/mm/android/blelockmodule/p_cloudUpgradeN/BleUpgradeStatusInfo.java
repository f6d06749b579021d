package com.mm.android.blelockmodule.p_cloudUpgradeN;

import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;

/**
 * A step of the lock's cloud upgrade as the page shows it: the package downloading from the cloud,
 * or the lock taking it in over Bluetooth, with the percentage done.
 */
public class BleUpgradeStatusInfo extends UpgradeStatusInfo {

    private static BleUpgradeStatusInfo of(UpgradeStatus status, long progress) {
        BleUpgradeStatusInfo info = new BleUpgradeStatusInfo();
        info.setStatus(status.name());
        info.setPercent(String.valueOf(progress));
        return info;
    }

    public static BleUpgradeStatusInfo ofDownloading(long progress) {
        return of(UpgradeStatus.downloading, progress);
    }

    public static BleUpgradeStatusInfo ofUpgrading(long progress) {
        return of(UpgradeStatus.upgrading, progress);
    }
}
