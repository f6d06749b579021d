/*
 * Holds static helpers for the device data module: list joining, a shop-visibility switch read
 * from the function config, shared paging constants, and the builder that turns DHDevice records
 * into P2P login parameters. buildLoginParams reads the force-RTSP flag from DataStore and the
 * secret key from ServerConfigManager for each device, so both have to be available before it is
 * called. It picks the connection type and ports from each device's PaaS flag, abilities and port
 * strings.
 */
package com.mm.android.devicedatamodule.helper;

import android.text.TextUtils;

import app.base.common.context.AppContextHolder;

import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.easy4ip.dhcommonlib.p2plogin.DeviceLoginParams;
import com.mm.easy4ip.dhcommonlib.p2plogin.ExtP2PInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataModuleHelper {
    static final String LOG_TAG = "LC_business_devicedatamodule_" + DeviceDataModuleHelper.class.getSimpleName();

    /**
     * Whether the shop link of the device lists is hidden: it goes with the promotional (advert)
     * content, which the app's function config can turn off.
     */
    public static boolean isShopHidden() {
        return !FunctionConfigProvider.getInstance().isAdvertEnable();
    }

    /**
     * Joins with commas and no trailing separator, e.g. [a, b, c] gives "a,b,c"; a null or empty
     * list gives "", and a null element is appended as the text null.
     */
    public static String joinWithComma(List<String> groups) {
        if (groups == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int i = 0;
        for (String s : groups) {
            i++;
            result.append(s);
            if (i < groups.size()) {
                result.append(",");
            }
        }

        return result.toString();
    }

    /**
     * No null check: a null argument becomes the text null, e.g. (null, "7") gives "null$7".
     */
    public static String joinWithDollar(String controlLogo, String devId) {
        return controlLogo + "$" + devId;
    }


    /**
     * Always returns true, so in buildLoginParams each isPaasSupported() && ... test depends only
     * on the device.
     */
    public static boolean isPaasSupported() {
        boolean isSupportPaas;
        isSupportPaas = true;
        return isSupportPaas;
    }

    /**
     * 构造P2P登录参数
     *
     * @param devices 设备列表
     * @return P2P登录参数列表
     */
    public static List<DeviceLoginParams> buildLoginParams(List<DHDevice> devices) {
        List<DeviceLoginParams> p2PLoginParamsList = new ArrayList<DeviceLoginParams>();
        if (devices != null && devices.size() > 0) {
            for (DHDevice dhDevice : devices) {
                String devPwd;
                String devUserName;
                String uuid;
                int conType;
                int connPort = 554;
                boolean forceUseRTSP;

                devPwd = dhDevice.getDevicePassword();
                devUserName = dhDevice.getDeviceUsername();
                uuid = dhDevice.getDeviceId();
                // Read inside the loop, so the stored flag is fetched again for each device; it
                // defaults to false.
                forceUseRTSP = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isForceRTSP", false);

                // Both credentials pass through decodeRTSPAuthString with the server secret key
                // and the device id before they are used.
                devPwd = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getSecretKey(), devPwd, uuid);
                devUserName = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getSecretKey(), devUserName, uuid);

                // Non-PaaS devices get connection type 0, all others type 1; the same type is
                // reused for the first extended P2P entry below.
                if (isPaasSupported() && dhDevice.isNonPaasDevice()) {
                    conType = 0;
                } else {
                    conType = 1;
                }

                // Port rules, first match wins: a non-PaaS device uses its own port if positive,
                // else 37777; otherwise the force-RTSP flag gives 37777; a V2 stream ability uses
                // the private media port if positive, 544 if zero or less, 554 if empty; a V1
                // ability uses it or 8086; else the RTSP port or 554. E.g. ability RTSV2 with
                // private port "0" gives 544. A non-numeric port string throws
                // NumberFormatException out of the method.
                if (isPaasSupported() && dhDevice.isNonPaasDevice()) {
                    //如果设备port存在
                    if (!TextUtils.isEmpty(dhDevice.getPort()) && Integer.parseInt(dhDevice.getPort()) > 0) {
                        connPort = Integer.parseInt(dhDevice.getPort());
                    } else {
                        connPort = 37777;
                    }
                } else {
                    if (forceUseRTSP) {
                        connPort = 37777;
                    } else {
                        if (dhDevice.hasAbility("RTSV2") || dhDevice.hasAbility("PBSV2")) {
                            if (!TextUtils.isEmpty(dhDevice.getPrivateMediaPort())) {
                                connPort = Integer.parseInt(dhDevice.getPrivateMediaPort()) > 0 ? Integer.parseInt(dhDevice.getPrivateMediaPort()) : 544;
                            } else {
                                connPort = 554;
                            }
                        } else if (dhDevice.hasAbility("RTSV1") || dhDevice.hasAbility("PBSV1")) {
                            if (!TextUtils.isEmpty(dhDevice.getPrivateMediaPort())) {
                                connPort = Integer.parseInt(dhDevice.getPrivateMediaPort()) > 0 ? Integer.parseInt(dhDevice.getPrivateMediaPort()) : 8086;
                            } else {
                                connPort = 8086;
                            }
                        } else {
                            if (!TextUtils.isEmpty(dhDevice.getRtsp_port()) && Integer.parseInt(dhDevice.getRtsp_port()) > 0) {
                                connPort = Integer.parseInt(dhDevice.getRtsp_port());
                            } else {
                                connPort = 554;
                            }
                        }
                    }
                }
                DeviceLoginParams loginParams = new DeviceLoginParams(uuid, conType, connPort, devUserName, devPwd);
                // The plain P2P info string is set empty; ports are carried in the extended list
                // built next.
                loginParams.setDevP2PInfo("");
                if (isPaasSupported()) {
                    // The extended list recomputes the port from scratch, replacing the login port
                    // chosen above: RTSP port or 554, then overridden by TSV2 (private port, 544
                    // or 554) or TSV1 (private port or 8086) found in the comma-separated ability
                    // string.
                    List<ExtP2PInfo> infos = new ArrayList<ExtP2PInfo>();
                    ExtP2PInfo info = new ExtP2PInfo();
                    if (!TextUtils.isEmpty(dhDevice.getRtsp_port()) && Integer.parseInt(dhDevice.getRtsp_port()) > 0) {
                        connPort = Integer.parseInt(dhDevice.getRtsp_port());
                    } else {
                        connPort = 554;
                    }
                    if (DeviceCodeUtils.isInCommaList(dhDevice.getAbility(), "TSV2")) {
                        if (!TextUtils.isEmpty(dhDevice.getPrivateMediaPort())) {
                            connPort = Integer.parseInt(dhDevice.getPrivateMediaPort()) > 0 ? Integer.parseInt(dhDevice.getPrivateMediaPort()) : 544;
                        } else {
                            connPort = 554;
                        }
                    } else if (DeviceCodeUtils.isInCommaList(dhDevice.getAbility(), "TSV1")) {
                        if (!TextUtils.isEmpty(dhDevice.getPrivateMediaPort())) {
                            connPort = Integer.parseInt(dhDevice.getPrivateMediaPort()) > 0 ? Integer.parseInt(dhDevice.getPrivateMediaPort()) : 8086;
                        } else {
                            connPort = 8086;
                        }
                    }
                    info.setType(conType);
                    info.setDstPort(connPort);
                    infos.add(info);
                    // PaaS devices get a second entry of type 0 on port 37777, so their list has
                    // two entries and non-PaaS devices have one.
                    if (!dhDevice.isNonPaasDevice()) {
                        ExtP2PInfo info1 = new ExtP2PInfo();
                        info1.setDstPort(37777);
                        info1.setType(0);
                        infos.add(info1);
                    }
                    loginParams.setExtP2PInfo(infos);
                }
                p2PLoginParamsList.add(loginParams);
            }
        }
        return p2PLoginParamsList;
    }

    /**
     * Public and mutable; DEFAULT_BUFFER_SIZE is computed once at class load as 32 * 4 = 128 and
     * does not follow later changes to this value.
     */
    public static int DEFAULT_PAGE_SIZE = 32;
    /**
     * 缓存buffer大小
     */
    public static int DEFAULT_BUFFER_SIZE = DEFAULT_PAGE_SIZE * 4;

    public static long INVALID_ID = -1;



    public enum ListSortState {
        SORT_ENABLE,
        SORT_DISABLE,
        SORT_HIDE,
    }

    public static enum DeviceBindType {
        bind, share, bindAndShare;
    }

}
