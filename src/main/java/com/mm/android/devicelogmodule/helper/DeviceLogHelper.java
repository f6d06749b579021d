/*
 * Static helpers for the device-log flow, which share state only through the DeviceLogModel
 * singleton. zipFile packs a log file or folder into an archive. bindWifiNetwork and
 * unbindProcessNetwork route the process's traffic through Wi-Fi and then release it. Path
 * builders place log folders and timestamped zip names under the app log path. The navigate
 * methods swap or stack fragments in R.id.content with one shared slide animation set, and two of
 * them name their back-stack entries for later popping. isConnectedToApWifi compares the current
 * Wi-Fi to the device hotspot name built from the model's device id.
 */
package com.mm.android.devicelogmodule.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvara.mobile.utility.network.DHWifiUtil;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.entity.DeviceLogResult;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.devicelogmodule.p_devicelog.CollectDeviceLogFragment;
import com.mm.android.devicelogmodule.p_devicelog.DeviceLogErrorFragment;
import com.mm.android.devicelogmodule.p_devicelog.DeviceLogResultFragment;
import com.mm.android.devicelogmodule.p_devicelog.DeviceLogScanFragment;
import com.mm.android.devicelogmodule.p_devicelog.DownloadOrUploadLogFragment;
import com.mm.android.devicelogmodule.p_deviceoperation.DeviceInitFragment;
import com.mm.android.devicelogmodule.p_deviceoperation.DeviceLoginFragment;
import com.mm.android.devicelogmodule.p_deviceoperation.SearchDeviceFragment;
import com.mm.android.devicelogmodule.p_softap.AboutApPasswordFragment;
import com.mm.android.devicelogmodule.p_softap.SecurityCheckFragment;
import com.mm.android.devicelogmodule.p_softap.SoftApConnectWifiFragment;
import com.mm.android.devicelogmodule.p_softap.SoftApGuildFragment;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DeviceLogHelper {

    /**
     * Back-stack name used by both soft-AP connect navigations.
     * UploadDeviceLogActivity.returnFromSoftAp pops inclusively down to it.
     */
    public final static String SOFT_AP_CONNECT_TAG = "soft_ap_connect";

    /**
     * Back-stack name given only to the result page that shows DeviceLogResult.StartDownload, so
     * that entry can be targeted by name.
     */
    public final static String START_DOWNLOAD_TAG = "start_download_page_tag";

    /**
     * Zips src, which may be a file or a directory, into dest. A file is stored under its own name;
     * a directory's files sit at the archive root and its subdirectories keep their relative path.
     */
    public static void zipFile(String src, String dest) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest));
        File file = new File(src);
        // Splits src into its parent folder, with a trailing separator, and its own name. For
        // example, src "/logs/offline" gives path "/logs/" and srcFile "offline".
        addToZip(file.getParent() + File.separator, file.getName(), out);
        // finish writes the archive's central directory, and only then is the underlying file
        // stream closed.
        out.finish();
        out.close();
    }

    /**
     * Writes one entry per file and recurses into directories. srcFile is the path below path, led
     * by src's own name, which the entry name leaves out for anything inside src.
     */
    private static void addToZip(String path, String srcFile, ZipOutputStream zip) throws Exception {
        if (zip == null) {
            return;
        }
        File file = new File(path + srcFile);
        if (file.isFile()) {
            // Cuts everything up to the first '/', which is src's own name. For example,
            // "offline/a.log" becomes "a.log" and "offline/sub/b.log" becomes "sub/b.log". A plain
            // file "app.log" has no '/', so indexOf gives -1 and the whole name is kept.
            ZipEntry zipEntry = new ZipEntry(srcFile.substring(srcFile.indexOf('/') + 1));
            FileInputStream in = new FileInputStream(file);
            zip.putNextEntry(zipEntry);
            int len;
            // Copies the file in 4096-byte chunks until read returns -1 at end of file.
            byte[] buffer = new byte[4096];
            while ((len = in.read(buffer)) != -1) {
                zip.write(buffer, 0, len);
            }
            in.close();
            zip.closeEntry();
        } else {
            String fileList[] = file.list();
            // File.list returns null for a path that is not a readable directory, including one
            // that does not exist. Both that case and an empty folder become a single entry ending
            // in a separator, which zip treats as a directory.
            if (fileList == null || fileList.length <= 0) {
                // When src itself is an empty folder "offline", indexOf is -1, so the entry is
                // "offline/".
                ZipEntry zipEntry = new ZipEntry(srcFile.substring(srcFile.indexOf('/') + 1) + File.separator);
                zip.putNextEntry(zipEntry);
                zip.closeEntry();
            } else {
                for (String child : fileList) {
                    // Children are joined with "/" so the first-slash cut in the entry name strips
                    // src's name at every depth.
                    addToZip(path, srcFile + "/" + child, zip);
                }
            }
        }
    }

    /**
     * @describe 绑定进程到wifi网络，绑定后回调listener
     */
    public static void bindWifiNetwork(final WifiBindListener listener) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 21 nothing is requested and the listener is never called.
        if (Build.VERSION.SDK_INT >= 21) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // Asks for a Wi-Fi network that is not a VPN. onAvailable fires once the system has
            // one, and never if none appears.
            NetworkRequest request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onAvailable(Network network) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Clears any earlier binding before binding to the new network. API 23 and
                        // up use bindProcessToNetwork, and API 21 and 22 use the older
                        // setProcessDefaultNetwork.
                        connectivityManager.bindProcessToNetwork(null);
                        connectivityManager.bindProcessToNetwork(network);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                    // Unregistering releases the request and keeps a later network change from
                    // rebinding. The listener is called from the network callback after binding,
                    // so it may not run on the main thread.
                    connectivityManager.unregisterNetworkCallback(this);
                    if (listener != null) {
                        listener.onBindWifiListener();
                    }
                }
            });
        }
    }

    /**
     * @describe 解除进程的网络绑定
     */
    public static void unbindProcessNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null returns the process to the system default network. Below API 21 there is
        // nothing to undo.
        if (Build.VERSION.SDK_INT >= 23) {
            connectivityManager.bindProcessToNetwork(null);
        } else if (Build.VERSION.SDK_INT >= 21) {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    public static String buildZipFileName(String sn) {
        // One Date feeds both parts, so the date and time come from the same instant.
        Date date = new Date();
        String dateString = DateUtils.formatDate(date, "yyyyMMdd") + "T";
        String timeString = DateUtils.formatDate(date, "HHmmss") + "Z";
        // Produces logPath + sn + "-" + yyyyMMdd + "T" + HHmmss + "Z.zip", with no separator added
        // after the log path.
        return ProviderRouter.getAppProvider().getLogPath() + sn + "-" + dateString + timeString + ".zip";
    }

    /**
     * Returns the low 8 bits of num, most significant first, so index 7 holds bit 0. For example,
     * 5 gives [0,0,0,0,0,1,0,1]. The byte cast after each shift keeps the loop within byte range,
     * and higher bits are ignored.
     */
    private static byte[] intToBits(int num) {
        byte[] bits = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (num & 0x01);
            num = (byte) (num >> 1);
        }
        return bits;
    }

    public static String getAddingLogDir() {
        // The log path is joined without a separator, and the result has no trailing separator.
        // getOfflineLogDir builds its folder the same way.
        return ProviderRouter.getAppProvider().getLogPath() + "addingLog";
    }

    public static void navigateToAboutApPassword(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        // add keeps the current page under the new one, whereas the replace calls below remove it.
        // Every navigation uses enter, exit, pop-enter and pop-exit slides with
        // commitAllowingStateLoss, which commits even after state is saved but may be lost if the
        // activity is recreated.
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .add(R.id.content, AboutApPasswordFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToCollectLog(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        // getParentFragmentManager throws when the fragment is not attached. These helpers screen
        // out only a null fragment.
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, CollectDeviceLogFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToDeviceInit(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, DeviceInitFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateActivityToErrorPage(DeviceLogResult result, FragmentActivity currentActivity) {
        if (currentActivity == null) {
            return;
        }
        // Uses the activity's own fragment manager, so callers that hold only an activity can show
        // the error page.
        currentActivity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, DeviceLogErrorFragment.newInstance(result))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToResultPage(DeviceLogResult result, Fragment currentFragment) {
        // A fragment with no fragment manager, meaning one that is detached, returns here without
        // navigating.
        if (currentFragment == null || currentFragment.getFragmentManager() == null) {
            return;
        }
        String startFragmentTag = null;
        // Only the StartDownload result gets a named back-stack entry. Every other result is
        // pushed unnamed.
        if (DeviceLogResult.StartDownload == result) {
            startFragmentTag = START_DOWNLOAD_TAG;
        }
        currentFragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, DeviceLogResultFragment.createWithResult(result))
                .addToBackStack(startFragmentTag)
                .commitAllowingStateLoss();
    }

    public static void navigateToDeviceLogin(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .add(R.id.content, DeviceLoginFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToDownloadOrUpload(int type, Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, DownloadOrUploadLogFragment.createWithType(type))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToLogScan(Fragment currentFragment, boolean fromGuide) {
        if (currentFragment == null) {
            return;
        }
        // Stacks the scan page over the current one, passing fromGuide through to
        // createWithSoftAp.
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .add(R.id.content, DeviceLogScanFragment.createWithSoftAp(fromGuide))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToSearchDevice(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        // Opens search with newInstance(false), whereas UploadDeviceLogActivity.onCreate uses true
        // when launched with a serial number.
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, SearchDeviceFragment.newInstance(false))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToSecurityCheck(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, SecurityCheckFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void navigateToSoftApConnect(Fragment currentFragment, boolean fromInit) {
        if (currentFragment == null) {
            return;
        }
        // Names the entry SOFT_AP_CONNECT_TAG so returnFromSoftAp can pop back to this page.
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, SoftApConnectWifiFragment.newInstance(fromInit))
                .addToBackStack(SOFT_AP_CONNECT_TAG)
                .commitAllowingStateLoss();
    }

    public static void navigateActivityToSoftApConnect(FragmentActivity currentActivity, boolean fromInit) {
        if (currentActivity == null) {
            return;
        }
        // Same page and back-stack name as navigateToSoftApConnect.
        // UploadDeviceLogActivity.returnFromSoftAp calls this after popping.
        currentActivity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, SoftApConnectWifiFragment.newInstance(fromInit))
                .addToBackStack(SOFT_AP_CONNECT_TAG)
                .commitAllowingStateLoss();
    }

    public static void navigateToSoftApGuide(Fragment currentFragment) {
        if (currentFragment == null) {
            return;
        }
        currentFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left,
                        R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out)
                .replace(R.id.content, SoftApGuildFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static boolean isConnectedToApWifi(Context context) {
        WifiInfo wifiInfo = new DHWifiUtil(context).getCurrentWifiInfo();
        LogUtils.debug("bz", " " + (wifiInfo == null ? "wifiInfo == null" : wifiInfo.getSupplicantState()));
        if (wifiInfo != null) {
            // Only the ASSOCIATED and COMPLETED supplicant states count as connected. Any other
            // state, or no WifiInfo, gives false.
            if ((SupplicantState.ASSOCIATED == wifiInfo.getSupplicantState())
                    || SupplicantState.COMPLETED == wifiInfo.getSupplicantState()) {
                String ssid = getApSsid();
                // WifiInfo.getSSID wraps UTF-8 names in double quotes, so the expected name is
                // quoted too. For example, device id "12345678" expects "\"DAP-12345678\"".
                ssid = "\"" + ssid + "\"";
                return wifiInfo.getSSID().equals(ssid);
            }

        }
        return false;
    }

    public static boolean isLowBitSet(byte num) {
        byte[] bits = intToBits(num);
        return bits[bits.length - 1] == 1;
    }

    public static boolean isValidDeviceId(String id) {
        // Accepts any 8 characters, and null or empty gives false.
        return !TextUtils.isEmpty(id) && id.length() == 8;
    }

    public static boolean isThirdBitUnset(int num) {
        byte[] bits = intToBits(num);
        // bits[5] is bit 2, whose value is 4. For example, 5 (binary 101) has it set, so the
        // method returns false, while 3 (binary 011) returns true.
        return bits[bits.length - 3] != 1;
    }

    public static String getApSsid() {
        // Reads the device id from the model, so it is only meaningful after the params have been
        // filled in.
        String id = DeviceLogModel.getInstance().getDeviceLogParams().getDeviceId();
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return "DAP-" + id;
    }

    public static String getOfflineLogDir() {
        return ProviderRouter.getAppProvider().getLogPath() + "offlineLog";
    }

    public static void removeSavedWifi() {
        // The value held in logFilePath is passed to removeWifiConfig as the SSID. Clearing it
        // first makes a second call do nothing.
        String ssid = DeviceLogModel.getInstance().logFilePath;
        if (!TextUtils.isEmpty(ssid)) {
            DeviceLogModel.getInstance().logFilePath = "";
            DHWifiUtil wifiUtil = new DHWifiUtil(AppContextHolder.getContext());
            wifiUtil.removeWifiConfig(ssid, "");
        }
    }

    // 绑定wifi回调
    public interface WifiBindListener {
        /**
         * Called once per successful bindWifiNetwork, after the process has been bound.
         */
        void onBindWifiListener();
    }
}
