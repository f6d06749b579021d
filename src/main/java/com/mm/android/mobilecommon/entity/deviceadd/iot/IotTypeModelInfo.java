/*
 * Holds a catalogue of device type models together with its updateTime and language, the models
 * being a list of IotTypeMode entries reached through getItem. Each entry carries identifying
 * strings, a numeric pageId and a productProperties block of flags. The flags come in two forms:
 * three ints returned as stored, and two strings that their getters turn into booleans, true only
 * for the text 1.
 */
package com.mm.android.mobilecommon.entity.deviceadd.iot;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class IotTypeModelInfo extends DataInfo {

    /**
     * Starts empty, so getItem returns an empty list rather than null until setItem, which may
     * replace it with null.
     */
    private List<IotTypeMode> item = new ArrayList<>();
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without the accessors; language is the same.
     */
    String updateTime;
    String language;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public static class IotTypeMode extends DataInfo {
        private String communicate;
        /**
         * A long, so it reads 0 when never set, which cannot be told apart from a real 0.
         */
        private long pageId;
        private String deviceType;
        private String icon;
        private String model;
        private String name;
        private String productId;
        private productProperties productProperties;

        public String getCommunicate() {
            return communicate;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getIcon() {
            return icon;
        }

        public String getModel() {
            return model;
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

        public IotTypeModelInfo.IotTypeMode.productProperties getProductProperties() {
            return productProperties;
        }

        public void setCommunicate(String communicate) {
            this.communicate = communicate;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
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

        public void setPageId(long pageId) {
            this.pageId = pageId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductProperties(IotTypeModelInfo.IotTypeMode.productProperties productProperties) {
            this.productProperties = productProperties;
        }

        public static class productProperties extends DataInfo {
            /**
             * isAuth, isInit and snVisible default to 0 when unset and are returned raw, with no
             * mapping to boolean.
             */
            private int isAuth;
            private int isInit;
            private int snVisible;
            private String batchAdd;
            private String batchControl;

            /**
             * Uses "1".equals so a null field gives false instead of throwing; "1" yields true
             * while "0", "true" or " 1" all yield false.
             */
            public boolean getBatchAdd() {
                return "1".equals(batchAdd);
            }

            public boolean getBatchControl() {
                return "1".equals(batchControl);
            }

            public int getIsAuth() {
                return isAuth;
            }

            public int getIsInit() {
                return isInit;
            }

            public int getSnVisible() {
                return snVisible;
            }

            /**
             * Takes a string although getBatchAdd returns a boolean, so writing a read value back
             * needs true turned into "1" first; setBatchControl works the same way.
             */
            public void setBatchAdd(String batchAdd) {
                this.batchAdd = batchAdd;
            }

            public void setBatchControl(String batchControl) {
                this.batchControl = batchControl;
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
    }

    public List<IotTypeModelInfo.IotTypeMode> getItem() {
        return item;
    }

    public void setItem(List<IotTypeModelInfo.IotTypeMode> item) {
        this.item = item;
    }
}
