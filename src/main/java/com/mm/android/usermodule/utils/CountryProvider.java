/*
 * Keeps a list of country entries, each mapping "name" to a display name and "value" to a code,
 * and looks up names by code. Building the lazy singleton first fills the list from the countries
 * XML resource on the calling thread. It then hands a fetch to ThreadUtils.execute, which asks the
 * account service up to three times and, on success, replaces the whole list under the instance
 * lock. getCountryName reads under that same lock, so it sees either the full local list or the
 * full server list. Static helpers read the device locale's country and test whether a code allows
 * phone accounts.
 */
package com.mm.android.usermodule.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import com.lc.lib.dispatch.DispatchConfig;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.R;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.usermodule.entity.CountryInfo;
import com.mm.android.usermodule.provider.UserAccountManager;

import app.base.common.context.AppContextHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class CountryProvider {
    /**
     * Compared against the upper-cased input, so "th" and "TH" both match.
     */
    private static List<String> countryCodes = Arrays.asList(new String[]{"KH", "TH", "SA", "VN"});
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile CountryProvider instance = null;
    private List<Map<String, String>> countries = new ArrayList();

    /**
     * True for the countries (ISO codes) where an account may be a phone number: there the
     * register and login screens offer phone sign-up.
     */
    public static boolean isPhoneSupportedCountry(String country) {
        // Null gives false. Locale.ROOT keeps upper-casing independent of the device language,
        // such as Turkish dotted i.
        return country != null && countryCodes.contains(country.toUpperCase(Locale.ROOT));
    }

    public static String getLocaleCountry(Context context) {
        Locale locale;
        // API 24 exposes a locale list whose first entry is the top preference; older versions
        // expose a single locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            LogUtils.debug("32752 lanaguage", locale.getLanguage() + " | " + locale.getCountry() + " | " + locale.getDisplayCountry());
            // Can be empty when the locale has no region, as with a plain "en" locale.
            return locale.getCountry();
        }
        LogUtils.debug("32752 lanaguage", "local == null");
        return "";
    }

    private CountryProvider(Context context) {
        loadFromLocal(context);
        loadFromServer();
    }

    /**
     * Walks the pull parser until END_DOCUMENT (1); each START_TAG (2) named item adds its name
     * attribute and its text. A parse or IO error ends the walk and keeps the entries read so far.
     * The parser is closed on every path.
     */
    private void loadFromLocal(Context context) {
        if (context == null) {
            LogUtils.debug("29217", "getFromLocal(CountryProvider.java:107)------->>context null");
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(R.xml.countries);
        if (xml != null) {
            try {
                while (true) {
                    if (xml.getEventType() == 1) {
                        break;
                    }
                    if (xml.getEventType() == 2 && xml.getName().equals("item")) {
                        Map hashMap = new HashMap();
                        hashMap.put("name", xml.getAttributeValue((String) null, "name"));
                        // nextText leaves the parser on the item's end tag, so the next() below
                        // steps past it.
                        hashMap.put("value", xml.nextText());
                        this.countries.add(hashMap);
                    }
                    xml.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (Throwable th) {
                if (xml != null) {
                    xml.close();
                }
                throw th;
            }
            if (xml != null) {
                xml.close();
            }
        }
    }

    private void loadFromServer() {
        LogUtils.debug("18047", "getFromServer");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                CountryInfo countryInfo = null;
                int i = 0;
                while (true) {
                    // At most three attempts. A BusinessException or a null result counts as a
                    // failure, and a non-null result ends the loop early.
                    if (i >= 3) {
                        break;
                    }
                    LogUtils.debug("18047", "getFromServer 子线程");
                    countryInfo = null;
                    String countryHash = DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("COUNTRY_HASH", "");
                    try {
                        countryInfo = UserAccountManager.getInstance().fetchCountryList(true, countryHash, 10000);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        LogUtils.debug("18047", "getFromServer 子线程 e：" + e.errorDescription);
                    }
                    if (countryInfo == null) {
                        i++;
                    } else {
                        break;
                    }
                }
                // After three failures the locally loaded list stays. On success the list is
                // cleared first, so a response with no entries leaves it empty.
                if (countryInfo != null) {
                    LogUtils.debug("18047", "getFromServer 子线程 获取成功");
                    synchronized (CountryProvider.this) {
                        CountryProvider.this.countries.clear();
                        for (CountryInfo.CountryBean next : countryInfo.getCountriesOrRegions()) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("name", next.getName());
                            hashMap.put("value", next.getIsoCode());
                            CountryProvider.this.countries.add(hashMap);
                        }
                    }
                }
            }
        });
    }

    /**
     * Double-checked locking on DispatchConfig.class, not on this class. The first caller also
     * pays for the XML parse.
     */
    public static CountryProvider getInstance() {
        if (instance == null) {
            synchronized (DispatchConfig.class) {
                if (instance == null) {
                    instance = new CountryProvider(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan for the first entry whose "value" equals countryCode exactly, case-sensitively.
     * An empty, null or unmatched code returns "".
     */
    public synchronized String getCountryName(String countryCode) {
        String countryName = "";
        if (!TextUtils.isEmpty(countryCode)) {
            int i = 0;
            while (true) {
                if (i >= this.countries.size()) {
                    break;
                } else if (countryCode.equals(this.countries.get(i).get("value"))) {
                    countryName = this.countries.get(i).get("name");
                    break;
                } else {
                    i++;
                }
            }
        }
        LogUtils.debug("32752", "getCountryName->" + countryName);
        return countryName;
    }
}
