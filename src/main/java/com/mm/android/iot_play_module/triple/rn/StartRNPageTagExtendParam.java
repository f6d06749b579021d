/*
 * Carries device, product and channel IDs plus a page tag as private strings in a DataInfo
 * subclass, reached only through plain getters and setters. No constructor sets them, so a fresh
 * instance holds null in all four until they are assigned.
 */
package com.mm.android.iot_play_module.triple.rn;

import com.lc.btl.lf.bean.DataInfo;

public class StartRNPageTagExtendParam extends DataInfo {
        private String did;          //设备ID(DeviceID)
        private String pid;          //产品ID（ProductID）
        private String cid;          //通道ID（ChannelID）
        private String pageTag;  //RN 业务模块标识（pageTag）

        public String getCid() {
            return cid;
        }

        public String getDid() {
            return did;
        }

        public String getPageTag() {
            return pageTag;
        }

        public String getPid() {
            return pid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setPageTag(String pageTag) {
            this.pageTag = pageTag;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
}
