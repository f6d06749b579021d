/*
 * Models a product list result: product entries plus a total count, each entry giving a product's
 * id, name, model, icon, network configuration mode and optional ProductPropertiesInfo. The
 * batch-add and SN-visibility checks on an entry pass through to its properties and give false
 * when none are attached. getItem creates and stores an empty list on first read if none was set,
 * so the caller always gets a list it can add to.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import androidx.annotation.NonNull;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DevProductInfo extends DataInfo {
    public static class ProductItemBean extends DataInfo {
        String productId;
        String name;
        String icon;
        String model;
        String wifiConfigMode;//配网方式（蓝牙/smartconfig）
        ProductPropertiesInfo productProperties;
        //为true时表示该设备是自发现解析的（默认是false）
        boolean isSelfDiscover;


        public String getIcon() {
            return icon;
        }

        public String getModel() {
            // Returns "" for a null model, as getName does for name, so display code needs no null
            // check.
            return model == null ? "" : model;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getProductId() {
            return productId;
        }

        public ProductPropertiesInfo getProductProperties() {
            return productProperties;
        }

        public String getWifiConfigMode() {
            return wifiConfigMode;
        }

        /**
         * False when no properties are attached; otherwise true only when the properties hold
         * snVisible 0.
         */
        public boolean isProductPropertiesSnInvisible() {
            return productProperties != null && productProperties.isSnInvisible();
        }

        public boolean isSelfDiscover() {
            return isSelfDiscover;
        }

        /**
         * True only when properties exist and their batchAdd is exactly "1".
         */
        public boolean isSupportBatchAdd() {
            return productProperties != null && productProperties.isSupportBatchAdd();
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductProperties(ProductPropertiesInfo productProperties) {
            this.productProperties = productProperties;
        }

        public void setSelfDiscover(boolean selfDiscover) {
            isSelfDiscover = selfDiscover;
        }

        public void setWifiConfigMode(String wifiConfigMode) {
            this.wifiConfigMode = wifiConfigMode;
        }

        @NonNull
        @Override
        public String toString() {
            // Leaves isSelfDiscover out; properties are printed through their own toString, or as
            // null when missing.
            return "ProductItemBean{" +
                    "productId='" + productId + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", model='" + model + '\'' +
                    ", wifiConfigMode='" + wifiConfigMode + '\'' +
                    ", productProperties='" + (productProperties != null ? productProperties.toString() : null) + '\'' +
                    '}';
        }
    }

    ArrayList<ProductItemBean> item;
    /**
     * Set on its own; nothing here ties it to the size of item, so the two can differ.
     */
    int totalCount;

    /**
     * Creates and keeps an empty list when none was set, so the returned list is the stored one
     * and edits persist.
     */
    public ArrayList<ProductItemBean> getItem() {
        if (item == null) {
            item = new ArrayList<>();
        }
        return item;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setItem(ArrayList<ProductItemBean> item) {
        this.item = item;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
