/*
 * Maps the device's integer status codes to display strings and to yes/no checks used elsewhere.
 * getStatusText picks a string resource per code and returns an empty string for any code it does
 * not list. The single-argument checks compare against fixed codes. The two-argument checks also
 * accept status 1, whose text is the pausing string, when the subStatus matches a given value.
 */
package com.mm.android.robot.status;

import android.content.Context;

import com.mm.android.robot.R;

public class SweeperStatusHelper {

    /**
     * Codes 0 to 13, 100 and 104 have texts; every other code, 101 included even though
     * isReconnecting checks it, returns an empty string.
     */
    public static String getStatusText(Context context, int status) {
        if (status == 0) {
            return context.getString(R.string.sweeper_standby);
        } else if (status == 1) {
            return context.getString(R.string.sweeper_pausing);
        } else if (status == 2) {
            return context.getString(R.string.sweeper_docking);
        } else if (status == 3) {
            return context.getString(R.string.sweeper_charging);
        } else if (status == 4) {
            return context.getString(R.string.sweeper_locating);
        } else if (status == 5) {
            return context.getString(R.string.sweeper_remoteControlling);
        } else if (status == 6) {
            return context.getString(R.string.sweeper_abnormal);
        } else if (status == 7) {
            return context.getString(R.string.sweeper_roomCleaning);
        } else if (status == 8) {
            return context.getString(R.string.sweeper_blocksCleaning);
        } else if (status == 9) {
            return context.getString(R.string.sweeper_pointCleaning);
        } else if (status == 10) {
            return context.getString(R.string.sweeper_pointMovement);
        } else if (status == 11) {
            return context.getString(R.string.sweeper_dustCollecting);
        } else if (status == 12) {
            return context.getString(R.string.sweeper_globalCleaning);
        } else if (status == 13) {
            return context.getString(R.string.sweeper_dock_pause);
        } else if (status == 100) {
            return context.getString(R.string.sweeper_connecting);
        } else if (status == 104) {
            return context.getString(R.string.sweeper_offline);
        } else {
            return "";
        }
    }


    public static boolean isAbnormal(int status) {
        return status == 6;
    }

    public static boolean isGlobalCleaning(int status) {
        return status == 12;
    }

    /**
     * Each cleaning mode pairs with a paused subStatus in these checks: global cleaning with 100,
     * room with 200, blocks with 300 and point with 400.
     */
    public static boolean isGlobalCleaningOrConnecting(int status, int subStatus) {
        return status == 12 || (status == 1 && subStatus == 100);
    }

    public static boolean isDocking(int status) {
        return status == 2;
    }

    /**
     * Covers room, blocks, point and global cleaning; point movement (10) and dust collecting (11)
     * are not counted.
     */
    public static boolean isCleaning(int status) {
        return status == 7 || status == 8 || status == 9 || status == 12;
    }

    public static boolean isRemoteControlling(int status) {
        return status == 5;
    }

    public static boolean isDustCollecting(int status) {
        return status == 11;
    }

    public static boolean isConnecting(int status) {
        return status == 100;
    }

    public static boolean isReconnecting(int status) {
        return status == 101;
    }

    /**
     * The cleaning codes of isCleaning plus docking (2).
     */
    public static boolean isBusy(int status) {
        return status == 2 || status == 7 || status == 8 || status == 9 || status == 12;
    }

    public static boolean isOffline(int status) {
        return status == 104;
    }

    public static boolean isPaused(int status) {
        return status == 1;
    }

    public static boolean isPointCleaning(int status) {
        return status == 9;
    }

    public static boolean isPointCleaningOrPausedError(int status, int subStatus) {
        return status == 9 || (status == 1 && subStatus == 400);
    }

    public static boolean isCharging(int status) {
        return status == 3;
    }

    public static boolean isRoomCleaning(int status) {
        return status == 7;
    }

    public static boolean isRoomCleaningOrPaused(int status, int subStatus) {
        return status == 7 || (status == 1 && subStatus == 200);
    }

    /**
     * The cleaning codes of isCleaning plus paused (1), whatever the subStatus.
     */
    public static boolean isActive(int status) {
        return status == 1 || status == 7 || status == 8 || status == 9 || status == 12;
    }

    /**
     * Unlike isActive, a paused status counts only when subStatus is non-zero, so status 1 with
     * subStatus 0 returns false.
     */
    public static boolean isActiveOrPaused(int status, int subStatus) {
        return (status == 1 && subStatus != 0) || status == 7 || status == 8 || status == 9 || status == 12;
    }

    public static boolean isBlocksCleaning(int status) {
        return status == 8;
    }

    public static boolean isBlocksCleaningOrPaused(int status, int subStatus) {
        return status == 8 || (status == 1 && subStatus == 300);
    }
}
