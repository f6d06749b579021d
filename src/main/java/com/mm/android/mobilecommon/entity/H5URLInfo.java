package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.List;

/**
 * The H5 address block of the global config: base URL, domain address and the protocol pages
 * with their update times. Filled from the reply by JSON conversion (field names as sent).
 */
public class H5URLInfo extends DataInfo {

    private String url;
    private String domainAddr;
    private List<Page> pages;

    public String getURL() {
        return url;
    }

    public String getDomainAddr() {
        return domainAddr;
    }

    public List<Page> getPages() {
        return pages;
    }

    /** One protocol page: its type and update time. */
    public static class Page extends DataInfo {
        private String type;
        private String updateTime;

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /** Numeric update time as a long, 0 when empty or not numeric. */
        public long getUpdateTimeInterValue() {
            long update = 0;
            if (!TextUtils.isEmpty(updateTime) && StringUtils.isNumeric(updateTime)) {
                update = Long.valueOf(updateTime).longValue();
            }
            return update;
        }
    }
}
