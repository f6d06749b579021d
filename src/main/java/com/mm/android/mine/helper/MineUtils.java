/*
 * Static helpers for the local-file and account screens: a runtime permission check, two parsers
 * that turn captured-file names into display dates or times, an avatar-change test that compares
 * two MD5 fields, and a per-user "already shown" flag stored in DataStore.
 */
package com.mm.android.mine.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

import java.text.SimpleDateFormat;

public class MineUtils {


    public static boolean checkPermission(Activity mActivity,String permission){
        boolean hasPermission = true;
        int targetSdkVersion = -1;
        // The package lookup runs before the version check. If it fails, targetSdkVersion stays
        // -1, so a device on M or above takes the PermissionChecker branch below.
        try {
            final PackageInfo info =  mActivity.getPackageManager().getPackageInfo(
                    mActivity.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Before Android M, permissions are granted at install time, so the method returns true
        // without asking the system.
        if (!isMarshmallowOrAbove()) {
            return true;
        }

        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            hasPermission = (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        } else {
            hasPermission = (PermissionChecker.checkSelfPermission(mActivity, permission) == PermissionChecker.PERMISSION_GRANTED);
        }
        return hasPermission;
    }

    public static String parseFileDate(String filename) {
        // Removes the app's file-name prefix and treats the text before the first underscore as a
        // yyyyMMddHHmmssSSS stamp. For example, the prefix followed by seventeen digits, an
        // underscore and a suffix becomes "yyyy/MM/dd HH:mm:ss". A name shorter than the prefix
        // throws here, because only the other parser catches errors.
        String substring = filename.substring(ProviderRouter.getAppProvider().getFileNamePrefix().length());
        return DateUtils.convertDateFormat(substring.split("_")[0], "yyyyMMddHHmmssSSS", "yyyy/MM/dd HH:mm:ss");
    }

    public static String parseFileTime(String filename) {
        try {
            int index = filename.length();
            // Takes the 14 characters that end 4 before the end of the name, which assumes a
            // 4-character extension such as ".mp4". A name of length 30 uses characters 12 to 25.
            // A shorter name or unparsable text falls into the catch and yields "".
            String timeStr = filename.substring(index - 18, index - 4);
            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss");
            return format1.format(format2.parse(timeStr));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasAvatarChanged(){
        return !TextUtils.equals(ProviderRouter.getUserProvider().getUserInfo().getUserIcon().lastMD5,
                ProviderRouter.getUserProvider().getUserInfo().getUserIcon().avatarMD5);
    }

    public static boolean isMarshmallowOrAbove() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;}

    public static void markShown(String keyType) {
        // The key is keyType followed by the current user id, so each user keeps a separate flag
        // under the same keyType.
        DataStore.getInstance(AppContextHolder.getContext()).putBoolean(keyType+ ProviderRouter.getUserProvider().getUserId(),true);
    }
}
