/*
 * Holds the top-level device categories, each with a name, an identifier, a weight and a nested
 * DeviceLitCategoryInfo that carries its sections. The collection getters create empty containers
 * on first use, so they never return null. The list they return is the stored one, so items added
 * to it stay in this object.
 */
package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DeviceBigCategoryInfo extends DataInfo {
    ArrayList<BigCategory> categories;

    public static class BigCategory extends DataInfo {
        public String categoryName;
        public String identifier;
        /**
         * Package-private and possibly null until a getter creates it or a setter replaces it.
         */
        DeviceLitCategoryInfo litCategoryInfo;
        public int weight;

        public String getCategoryName() {
            return this.categoryName;
        }

        public String getIdentifier() {
            return this.identifier;
        }

        public DeviceLitCategoryInfo getLitCategoryInfo() {
            if (this.litCategoryInfo == null) {
                this.litCategoryInfo = new DeviceLitCategoryInfo();
            }
            return this.litCategoryInfo;
        }

        /**
         * Creates an empty info if none is set, then delegates to its getSections, which also
         * creates its list lazily, so the result is never null.
         */
        public ArrayList<DeviceLitCategoryInfo.Section> getLitCategorySections() {
            if (this.litCategoryInfo == null) {
                this.litCategoryInfo = new DeviceLitCategoryInfo();
            }
            return this.litCategoryInfo.getSections();
        }

        public int getWeight() {
            return this.weight;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setLitCategoryInfo(DeviceLitCategoryInfo litCategoryInfo) {
            this.litCategoryInfo = litCategoryInfo;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String toString() {
            return "BigCategories{identifier='" + this.identifier + '\'' + ", categoryName='" + this.categoryName + '\'' + ", weight=" + this.weight + '}';
        }
    }

    public ArrayList<BigCategory> getCategories() {
        if (this.categories == null) {
            this.categories = new ArrayList<>();
        }
        return this.categories;
    }

    public void setCategories(ArrayList<BigCategory> categories) {
        this.categories = categories;
    }
}
