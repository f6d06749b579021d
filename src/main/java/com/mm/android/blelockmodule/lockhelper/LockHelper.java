/*
 * Static helpers for the lock module: tearing down lock links through the BLE key API and
 * BleLockConnector, building image display options, opening the main screen through ARouter and
 * reading adapter state. Teardown runs disconnect (unless skipped), removeConnection, then
 * connector close, each keyed by one string.
 */
package com.mm.android.blelockmodule.lockhelper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.blelockmodule.connection.BleLockConnector;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class LockHelper {

    /**
     * Keys all three teardown steps by sn, whereas releaseLocks keys them by each bean's MAC.
     */
    public static void releaseLock(final Context context, final String sn) {
        ProviderRouter.getBleKeyApi().disconnect(false, sn);
        ProviderRouter.getBleKeyApi().removeConnection(sn);

        BleLockConnector.close(context, sn);
    }

    public static void releaseAllLocks(final Context context) {
        releaseLocks(context, false);
    }

    public static void releaseLocks(final Context context, final boolean skipDisconnect) {
        List<LockBean> list = ProviderRouter.getLockRepository().getAllLocks();
        for (LockBean bean : list) {
            String mac = bean.getDeviceMac();
            // With skipDisconnect true the link is still removed, closed and its status reset.
            if (!skipDisconnect) {
                ProviderRouter.getBleKeyApi().disconnect(false, mac);
            }

            ProviderRouter.getBleKeyApi().removeConnection(mac);

            BleLockConnector.close(context, mac);

            // Resets each repository bean's connect status to 0 so stored lock objects no longer
            // report a connection.
            bean.setConnectStatus(0);
        }
    }

    public static DisplayImageOptions createImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    @SuppressLint("WrongConstant")
    public static void openMainActivity(Context context) {

        // greenChannel skips ARouter interceptors; NEW_TASK lets a non-Activity context start it,
        // and CLEAR_TOP drops activities above an existing main screen.
        ARouter.getInstance().build("/app/activity/MainActivity")
                .greenChannel()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context);
    }

    /**
     * The context is unused; the result is the default adapter's enabled state.
     */
    public static boolean isBluetoothEnabled(Context context) {
        return isBluetoothAdapterEnabled();
    }

    public static boolean isBluetoothAdapterEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }
}
