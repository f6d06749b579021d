/*
 * Collects device and environment values used by HTTP requests: a locale string, the timezone
 * offset, the OS name, a persistent install identifier, a host taken from a URL, and a blocking
 * DNS lookup. Every method is static and independent of the others. Only getTtid keeps state,
 * through the default KvStore, so its value survives restarts until that store is cleared.
 */
package com.lc.lib.http.device;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import app.base.common.context.AppContextHolder;

import app.base.Logs;
import com.lc.btl.util.KvStore;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 终端信息。
 */
public class DeviceInfo2 {

    /**
     * 获取系统语言与地区。
     *
     * @return language_country 格式的字符串，默认 en_US
     */
    public static String getLocaleString() {
        Locale locale = null;
        // API 24 and above reads the first entry of the user's locale list; older releases use the
        // resource configuration's single locale. If neither gives a locale, the method returns
        // the en_US default. A locale with no country yields a trailing underscore, as in "en_".
        if (Build.VERSION.SDK_INT >= 24) {
            if (LocaleList.getDefault().size() > 0) {
                locale = LocaleList.getDefault().get(0);
            }
        } else {
            if (AppContextHolder.getResources() != null) {
                locale = AppContextHolder.getResources().getConfiguration().locale;
            }
        }
        if (locale != null) {
            return "" + locale.getLanguage() + "_" + locale.getCountry();
        }

        return "en_US";
    }


    /**
     * 同步解析主机名对应的IP地址，失败时返回空串。
     */
    public static String resolveHostAddress(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        try {
            // getByName blocks on a DNS lookup, so callers must keep this off the main thread. An
            // unknown host falls through to the empty string.
            InetAddress addr = InetAddress.getByName(host);
            return addr.getHostAddress();
        } catch (UnknownHostException e) {
        }
        return "";
    }

    /**
     * 获取时区偏移（秒）。
     */
    public static String getTimezoneOffset() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        // Adds the standard and daylight offsets in milliseconds, then converts the sum to whole
        // seconds. UTC+8 without daylight time gives 28800000 / 1000 = 28800, and UTC-5 gives
        // -18000.
        int offset = (zoneOffset + dstOffset) / 1000;
        return String.valueOf(offset);
    }

    public static String getOsName() {
        try {
            Class.forName("ohos.utils.system.SystemCapability");
            return "harmonyOs";
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return "Android";
        }
    }

    /**
     * 创建固定TTID。
     *
     * @return ttid
     */
    public static String getTtid() {

        final String STORE_KEY = "DEVICE_TTID";

        String ttid = KvStore.getDefault().getString(STORE_KEY, "");
        if (TextUtils.isEmpty(ttid)) {

            // Create new TTID & store it.
            ttid = UUID.randomUUID().toString();
            Logs.utilTag.debug("Create TTID : %s", ttid);
            // Dashes are removed after logging, so the stored ID is the 32 hex characters of the
            // UUID. Later calls return that stored value instead of creating a new one.
            ttid = ttid.replaceAll("-", "");

            KvStore.getDefault().putString(STORE_KEY, ttid);
        }

        return ttid;
    }


    /**
     * 根据url的host获取url的hostCode。
     *
     * @param url 接口url。
     * @return hostCode。
     */
    public static String getHost2(String url) {
        String hostCode = "";
        if (url != null) {
            if (url.startsWith("http")) {
                try {
                    URL urlParser = new URL(url);
                    hostCode = urlParser.getHost();
                } catch (Exception e) {
                }
            } else {
                // 用户自定义的url，使用自行解析的方案。
                int start = 0, end = 0;
                start = url.indexOf("//");
                if (start > 0) { // 需要跳过双斜线，否则可能影响目标子串的设定。
                    start += 2;
                } else {
                    start = 0;
                }
                String subUrl = url.substring(start);
                end = subUrl.indexOf("/");
                if (end <= 0) {
                    end = subUrl.length();
                }
                subUrl = subUrl.substring(0, end);
                end = subUrl.indexOf(":");
                if (end <= 0) {
                    end = subUrl.length();
                }
                hostCode = subUrl.substring(0, end);
            }
        }
        return hostCode;
    }
}
