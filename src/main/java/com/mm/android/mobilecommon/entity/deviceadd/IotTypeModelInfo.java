/*
 * Holds a list of IoT product entries, each with product id, page id, name and icon, tagged with
 * the language and update time of the list. The item list starts empty, so getItem is non-null
 * unless setItem(null) was called.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class IotTypeModelInfo extends DataInfo{
    public static class IotTypeMode extends DataInfo
    {
        private String productId;
        /**
         * A long, unlike the string ids, and 0 when never set.
         */
        private long pageId;
        private String name;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public long getPageId() {
            return pageId;
        }

        public String getProductId() {
            return productId;
        }


        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageId(long pageId) {
            this.pageId = pageId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Starts as an empty list so that reading a fresh object gives a list rather than null.
     */
    private List<IotTypeMode> item = new ArrayList<>();

    public List<IotTypeMode> getItem() {
        return item;
    }

    String updateTime;
    String language;

    public String getLanguage() {
        return language;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setItem(List<IotTypeMode> item) {
        this.item = item;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
