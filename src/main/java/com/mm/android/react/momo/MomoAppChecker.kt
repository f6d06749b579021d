/*
 * Tells whether the MoMo app, in its release or test build, is installed. It scans the list of
 * installed packages for either of two fixed package names, compared without regard to case, and
 * returns at the first match.
 */
package com.mm.android.react.momo

import android.content.Context
import android.content.pm.PackageManager

object MomoAppChecker {

    fun isMomoInstalled(context: Context): Boolean {
        try {
            val packageManager = context.packageManager
            // Flag 0 asks for no extra package details, since only the package names are read.
            val packageInfos = packageManager.getInstalledPackages(0)
            for (i in packageInfos.indices) {
                val packageName = packageInfos[i].packageName
                //判断是否安装有MoMo正式版或者是开发测试版
                // 通过字符串比较
                if ("com.mservice.momotransfer".equals(packageName, ignoreCase = true)) {
                    // The matched package is looked up once more by name. A NameNotFoundException
                    // there is caught below and gives false.
                    val appInfo = packageManager.getPackageInfo(
                        "com.mservice.momotransfer",
                        0
                    )
                    return appInfo != null
                } else if ("vn.momo.platform.test".equals(
                        packageName,
                        ignoreCase = true
                    )
                ) {
                    val appInfo = packageManager.getPackageInfo(
                        "vn.momo.platform.test",
                        0
                    )
                    return appInfo != null
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        // Reached when no installed package matches either name.
        return false
    }
}
