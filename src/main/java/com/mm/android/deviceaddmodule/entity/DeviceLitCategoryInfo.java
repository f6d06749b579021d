/*
 * Models the products of a category as sections, and flattens them into rows for an expandable
 * adapter from the BaseRecyclerViewAdapterHelper library. Each Section is a level-0 row of type 0.
 * Its one child row is a PuppetProduct of type 1 that wraps that section's whole product list.
 * getMultiSections builds the flat list from sections once, on demand.
 */
package com.mm.android.deviceaddmodule.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lc.btl.lf.bean.DataInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DeviceLitCategoryInfo extends DataInfo {
    /**
     * These constants match the literal values returned by PuppetProduct.getItemType (1) and
     * Section.getItemType (0).
     */
    public static final int TYPE_PRODUCT_LEVEL_1 = 1;
    public static final int TYPE_SECTION_LEVEL_0 = 0;
    ArrayList<MultiItemEntity> multiSections;
    ArrayList<Section> sections;

    /**
     * One instance per section is made in getMultiSections, so a section's products show as a
     * single child row, not one row per product.
     */
    public static class PuppetProduct extends DataInfo implements MultiItemEntity {
        public ArrayList<Product> products;

        public ArrayList<Product> getProducts() {
            if (this.products == null) {
                this.products = new ArrayList<>();
            }
            return this.products;
        }

        public int getItemType() {
            return 1;
        }
    }

    public static class ProductProperty extends DataInfo {
        public String batchAdd;
        public int isAuth;
        public int isInit;
        public int snVisible;

        public String getBatchAdd() {
            return this.batchAdd;
        }

        public int getIsAuth() {
            return this.isAuth;
        }

        public int getIsInit() {
            return this.isInit;
        }

        public int getSnVisible() {
            return this.snVisible;
        }

        /**
         * Only 0 counts as invisible; any other value, negatives included, means the serial is
         * visible.
         */
        public boolean isSnInvisible() {
            return this.snVisible == 0;
        }

        /**
         * True only for the exact string "1"; null, "0" or "true" give false, and TextUtils.equals
         * tolerates null.
         */
        public boolean isSupportBatchAdd() {
            return TextUtils.equals("1", this.batchAdd);
        }

        public void setBatchAdd(String batchAdd) {
            this.batchAdd = batchAdd;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setIsInit(int isInit) {
            this.isInit = isInit;
        }

        public void setSnVisible(int snVisible) {
            this.snVisible = snVisible;
        }
    }

    public static class Product extends DataInfo {
        public String icon;
        public String model;
        public String name;
        public String productId;
        ProductProperty productProperties;
        public String wifiConfigMode;

        public String getIcon() {
            return this.icon;
        }

        public String getModel() {
            return this.model;
        }

        public String getName() {
            return this.name;
        }

        public String getProductId() {
            return this.productId;
        }

        public ProductProperty getProductProperties() {
            return this.productProperties;
        }

        public String getWifiConfigMode() {
            return this.wifiConfigMode;
        }

        /**
         * Any non-empty productId marks the product as IoT; null and "" give false.
         */
        public boolean isIotDevice() {
            return !TextUtils.isEmpty(this.productId);
        }

        /**
         * Missing properties give false here and in isSupportBatchAdd, so a product without
         * properties is treated as SN-visible and not batch-addable.
         */
        public boolean isProductPropertiesSnInvisible() {
            return this.productProperties != null && this.productProperties.isSnInvisible();
        }

        public boolean isSupportBatchAdd() {
            return this.productProperties != null && this.productProperties.isSupportBatchAdd();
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

        public void setProductProperties(ProductProperty productProperties) {
            this.productProperties = productProperties;
        }

        public void setWifiConfigMode(String wifiConfigMode) {
            this.wifiConfigMode = wifiConfigMode;
        }
    }

    /**
     * Section is an expandable header whose child items come from AbstractExpandableItem and are
     * added in getMultiSections.
     */
    public static class Section extends AbstractExpandableItem<PuppetProduct> implements MultiItemEntity, Cloneable, Serializable {
        public String communicate;
        public boolean defaultAddEnable;
        public String identifier;
        public String name;
        ArrayList<Product> products;
        PuppetProduct puppetProduct;
        public int weight;

        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 puts every section at the top of the expandable tree.
         */
        public int getLevel() {
            return 0;
        }

        /**
         * Object.clone makes a shallow copy, so the clone shares the products list, puppetProduct
         * and child items with the original; on failure this logs and returns null instead of
         * throwing.
         */
        protected Object clone() throws CloneNotSupportedException {
            try {
                return (Section) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getCommunicate() {
            return this.communicate;
        }

        public String getIdentifier() {
            return this.identifier;
        }

        public String getName() {
            return this.name;
        }

        public ArrayList<Product> getProducts() {
            if (this.products == null) {
                this.products = new ArrayList<>();
            }
            return this.products;
        }

        public PuppetProduct getPuppetProduct() {
            return this.puppetProduct;
        }

        public int getWeight() {
            return this.weight;
        }

        public boolean isDefaultAddEnable() {
            return this.defaultAddEnable;
        }

        public void setCommunicate(String communicate) {
            this.communicate = communicate;
        }

        public void setDefaultAddEnable(boolean defaultAddEnable) {
            this.defaultAddEnable = defaultAddEnable;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public void setPuppetProduct(PuppetProduct puppetProduct) {
            this.puppetProduct = puppetProduct;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * The list is filled only while it is empty and sections holds items; after that, sections
     * added later do not appear here. For example, three sections give three entries, each holding
     * one PuppetProduct child.
     */
    public ArrayList<MultiItemEntity> getMultiSections() {
        if (this.multiSections == null) {
            this.multiSections = new ArrayList<>();
        }
        if (this.multiSections.isEmpty() && this.sections != null && !this.sections.isEmpty()) {
            Iterator it = this.sections.iterator();
            while (it.hasNext()) {
                Section section = (Section) it.next();
                PuppetProduct puppetProduct = new PuppetProduct();
                // Assigns the section's own list, not a copy, so later edits to the section's
                // products show through the child row.
                puppetProduct.products = section.getProducts();
                section.addSubItem(puppetProduct);
                this.multiSections.add(section);
            }
        }
        return this.multiSections;
    }

    public ArrayList<Section> getSections() {
        if (this.sections == null) {
            this.sections = new ArrayList<>();
        }
        return this.sections;
    }

    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }
}
