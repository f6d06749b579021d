/*
 * Pairs a web address with its type and an update-time string, all set together by the single
 * constructor; getUpdateTimeInterValue turns the time string into a long. The string constants are
 * key names for callers to use.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.StringUtils;

public class WebUrlInfo extends DataInfo {
    public static final String DISCOUNT_STRATEGY = "discountStraregy";
    public static final String KEY_OF_PRIVACY_PROTOCOL_UPDATE_TIME = "privacyPolicy4updateTime";
    public static final String KEY_OF_STORAGE_STRATEGY_PROTOCOL_UPDATE_TIME = "storageStrategyProtocol4updateTime";
    public static final String KEY_OF_USER_REGISTER_PROTOCOL_UPDATE_TIME = "userRegisterProtocol4updateTime";
    private String type;
    private String updateTime;
    private String weburl;

    public WebUrlInfo(String type, String weburl, String updateTime) {
        this.type = type;
        this.weburl = weburl;
        this.updateTime = updateTime;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public long getUpdateTimeInterValue() {
        // Null or empty text gives 0 without calling StringUtils.isNumeric; otherwise the string
        // is parsed only if isNumeric accepts it, so "1500" gives 1500 when accepted and any
        // rejected text gives 0.
        long update = 0;
        String strUpdateTime = getUpdateTime();
        if (!TextUtils.isEmpty(strUpdateTime) && StringUtils.isNumeric(strUpdateTime)) {
            update = Long.valueOf(strUpdateTime).longValue();
        }
        return update;
    }

    public String getWeburl() {
        return this.weburl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
