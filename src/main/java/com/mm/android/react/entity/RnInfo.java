/*
 * Describes one downloadable business package under two BundleInfo contracts. It maps moduleInfo
 * to the app id, sign to the hash and rnPackageUrl to the bundle URL, while forceUpdate is fixed
 * at false.
 */
package com.mm.android.react.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.lib.rn.react.BundleInfo;

public class RnInfo extends DataInfo implements BundleInfo, com.lc.lib.rn.core.BundleInfo {

    /**
     * 模块key
     */
    private String moduleInfo;

    /**
     * 打包类型 unpack：已解压
     */
    private String packFlag;

    /**
     * 业务包标识
     */
    private String rnFlag;

    private long createTime;

    private String sign;

    private long updateTime;

    private long rnId;

    /**
     * 业务包下载地址
     */
    private String rnPackageUrl;

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getAppId() {
        return moduleInfo;
    }

    @Override
    public String getHash() {
        return sign;
    }

    public String getModuleInfo() {
        return moduleInfo;
    }

    public String getModuleName() {
        // Returns moduleInfo too, so the module name and the app id are always the same string.
        return moduleInfo;
    }

    public String getPackFlag() {
        return packFlag;
    }

    public String getRnFlag() {
        return rnFlag;
    }

    public long getRnId() {
        return rnId;
    }

    public String getRnPackageUrl() {
        return rnPackageUrl;
    }

    public String getSign() {
        return sign;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean isUnpack() {
        // Case-sensitive match against "unpack", the same string as PackFlag.UNPACK's desp, so a
        // null packFlag or "pack" gives false.
        return "unpack".equals(packFlag);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setModuleInfo(String moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    public void setPackFlag(String packFlag) {
        this.packFlag = packFlag;
    }

    public void setRnFlag(String rnFlag) {
        this.rnFlag = rnFlag;
    }

    public void setRnId(long rnId) {
        this.rnId = rnId;
    }

    public void setRnPackageUrl(String rnPackageUrl) {
        this.rnPackageUrl = rnPackageUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getBundleUrl() {
        return rnPackageUrl;
    }

    @Override
    public boolean forceUpdate() {
        // No field drives this, so callers of this type never see a forced update.
        return false;
    }

    /**
     * Pairs each pack type with its string form in desp, while packFlag holds a raw string rather
     * than a constant of this enum.
     */
    public enum PackFlag {
        PACK("pack"),
        UNPACK("unpack"),
        H5("h5");

        public String desp;

        PackFlag(String desp) {
            this.desp = desp;
        }
    }

    public static String UNPACK_TAG = "-unpack";
}
