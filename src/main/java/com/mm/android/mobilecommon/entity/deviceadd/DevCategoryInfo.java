/*
 * Models a device-add category tree in three levels: the top object holds categories, each
 * category holds weighted entries, and each entry is a section, an IoT device or a paas device,
 * chosen by comparing its type string. An entry can carry a ProductPropertiesInfo; its batch-add
 * and SN-visibility checks pass through to that object and give false when it is absent. Both list
 * getters create and store an empty list on first read if none was set, so callers can iterate
 * without null checks and additions to the returned list persist.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DevCategoryInfo extends DataInfo {


    /**
     * One entry inside a category; type decides how it is treated, through hasSubcategory,
     * isIotDev and isPaasDev.
     */
    public static class SectionTypeItemBean extends DataInfo {
        String productId;
        String sectionId;
        String identifier;// 商品id或服务id,
        int weight;//权重值
        String name;
        String icon;
        String type;// "类型，section:分区；iotDevice:物联网设备;passDevice:paas设备",
        boolean defaultAddEnable;//是否公版
        String communicate;//通讯方式String
        String wifiConfigMode;//配网方式（蓝牙/smartconfig）
        /**
         * Optional; when null, isProductPropertiesSnInvisible and isSupportBatchAdd both return
         * false instead of throwing.
         */
        ProductPropertiesInfo productProperties;

        public String getCommunicate() {
            return communicate;
        }

        public String getIcon() {
            return icon;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            // Returns "" for a null name so it can be shown or compared directly; the other string
            // getters return the raw value, which may be null.
            return name == null ? "" : name;
        }

        public String getProductId() {
            return productId;
        }

        public ProductPropertiesInfo getProductProperties() {
            return productProperties;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getType() {
            return type;
        }

        public int getWeight() {
            return weight;
        }

        public String getWifiConfigMode() {
            return wifiConfigMode;
        }

        /**
         * True only when type is exactly "section"; TextUtils.equals returns false for a null type
         * rather than throwing.
         */
        public boolean hasSubcategory() {
            return TextUtils.equals(type, "section");
        }

        public boolean isDefaultAddEnable() {
            return defaultAddEnable;
        }

        /**
         * Each type check compares against a different literal, so at most one of the three is
         * true; a null type or one matching none of them makes all three false.
         */
        public boolean isIotDev() {
            return TextUtils.equals(type, "iotDevice");
        }

        /**
         * Compares with the exact literal "passDevice"; any other spelling or case returns false.
         */
        public boolean isPaasDev() {
            return TextUtils.equals(type, "passDevice");//设备服务
        }

        /**
         * For example, properties with snVisible 0 give true, while properties left at the default
         * 1, or no properties at all, give false.
         */
        public boolean isProductPropertiesSnInvisible() {
            return productProperties != null && productProperties.isSnInvisible();
        }

        public boolean isSupportBatchAdd() {
            return productProperties != null && productProperties.isSupportBatchAdd();
        }

        public void setCommunicate(String communicate) {
            this.communicate = communicate;
        }

        public void setDefaultAddEnable(boolean defaultAddEnable) {
            this.defaultAddEnable = defaultAddEnable;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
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

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setWifiConfigMode(String wifiConfigMode) {
            this.wifiConfigMode = wifiConfigMode;
        }

        @Override
        public String toString() {
            // Prints productProperties through its own toString, or as null when absent, so
            // logging an entry with no properties does not throw.
            return "SectionTypeItemBean{" +
                    "productId='" + productId + '\'' +
                    ", sectionId='" + sectionId + '\'' +
                    ", identifier='" + identifier + '\'' +
                    ", weight=" + weight +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", type='" + type + '\'' +
                    ", defaultAddEnable=" + defaultAddEnable +
                    ", communicate='" + communicate + '\'' +
                    ", wifiConfigMode='" + wifiConfigMode + '\'' +
                    ", productProperties='" + (productProperties != null ? productProperties.toString() : null) + '\'' +
                    '}';
        }
    }

    /**
     * A named, weighted category holding its entries; weight is only stored, and nothing here
     * orders by it.
     */
    public static class CategoryItemBean extends DataInfo {
        String categoryName;
        ArrayList<SectionTypeItemBean> items;
        int weight;

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Creates and keeps an empty list when none was set, so the returned list is the stored
         * one and changes made to it stay in this object.
         */
        public ArrayList<SectionTypeItemBean> getItems() {
            if (items == null) {
                items = new ArrayList<>();
            }
            return items;
        }

        public int getWeight() {
            return weight;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setItems(ArrayList<SectionTypeItemBean> items) {
            this.items = items;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }


    /**
     * Top-level categories; null until getItems or setItems is called, and setItems(null) lets the
     * next getItems create a fresh empty list.
     */
    ArrayList<CategoryItemBean> items;

    public ArrayList<CategoryItemBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(ArrayList<CategoryItemBean> items) {
        this.items = items;
    }
}
