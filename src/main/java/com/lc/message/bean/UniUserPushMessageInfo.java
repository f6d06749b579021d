/*
 * Model for a user push message that carries content, type, device, channel, share and link
 * fields. A raw template parameter string is kept beside a parsed TemplateParam, and
 * setTemplateParam fills both. The product ID and the Bluetooth flag are read through the parsed
 * object, with fallback values when any part is missing.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.message.MessageLogTags;

/**
 * 消息推送数据模型
 *
 */

public class UniUserPushMessageInfo extends UniMessageInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Target of the JSON parse in setTemplateParam: JSON keys fill the public fields of the same
     * name, and keys that are absent leave the strings null and the long times at 0.
     */
    public static class TemplateParam extends DataInfo {
        public String did;
        public String dname;
        public String nickname;
        public String functions;
        public String msgType;
        public String msgSharedId;
        public String userId;

        public TemplateParamCustom templateParamCustom;
        public long time;
        public long insertTime;

        /**
         * Returns the nested product ID, or "" when the nested object is absent or its ID is null
         * or empty, so callers never get null.
         */
        public String getProductId() {
            if(templateParamCustom!=null && !TextUtils.isEmpty(templateParamCustom.productId)){
                return templateParamCustom.productId;
            }
            return "";
        }
        public boolean isDeviceBluetooth(){
            if(templateParamCustom!=null){
                return templateParamCustom.isDeviceBluetooth;
            }
            return false;
        }

    }

    public static class TemplateParamCustom extends DataInfo {
        public String productId;
        public boolean isDeviceBluetooth;
    }
    private String mContent;//消息内容
    private String mType;//消息类型
    private String mDeviceId;//消息内容中携带的deviceId
    private DeviceShareCodeInfo mDeviceShareInfo;
    private String mChannelId;//消息内容中携带的通道ID
    private String mUrl;//url链接地址
    private String templateParam;
    private String skipUrl;

    public String getChannelId() {
        return mChannelId;
    }

    public String getContent() {
        return mContent;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public DeviceShareCodeInfo getDeviceShareInfo() {
        return mDeviceShareInfo;
    }


    public String getShareId() {
        return mSharedId;
    }

    public String getSkipUrl(){
        return skipUrl;
    }

    public String getTemplateParam() {
        return templateParam;
    }

    /**
     * Parsed form of templateParam; it stays null until a non-empty string parses or
     * setTemplateParamS is called.
     */
    private TemplateParam templateParamS;

    public TemplateParam getTemplateParamS(){
        return this.templateParamS;
    }

    /**
     * Delegates to the parsed params; when none were parsed, this returns "" and isDeviceBluetooth
     * returns false, the same values the nested fallbacks give.
     */
    public String getProductId() {
        if(templateParamS!=null){
            return  templateParamS.getProductId();
        }
        return "";
    }
    public boolean isDeviceBluetooth(){
        if(templateParamS!=null){
            return  templateParamS.isDeviceBluetooth();
        }
        return false;
    }
    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setDeviceShareInfo(DeviceShareCodeInfo deviceShareInfo) {
        this.mDeviceShareInfo = deviceShareInfo;
    }

    private String mSharedId;

    public void setSharedId(String mSharedId) {
        this.mSharedId = mSharedId;
    }


    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    /**
     * Always stores and logs the raw string first. A null or empty string, or one that fails to
     * parse, leaves templateParamS as it was rather than clearing it, so the raw and parsed values
     * can disagree.
     */
    public void setTemplateParam(String templateParam) {
        this.templateParam = templateParam;
        MessageLogTags.messageTag.info("setTemplateParam - templateParam: "+templateParam);
        if(!TextUtils.isEmpty(templateParam)){
            try {
                templateParamS= JSON.parseObject(templateParam, TemplateParam.class);
            } catch (Exception e){
                e.printStackTrace();
                MessageLogTags.messageTag.info("setTemplateParam - Exception: %s", e.getMessage());
            }
        }
    }

    /**
     * Sets the parsed object directly and leaves the raw templateParam string untouched.
     */
    public void setTemplateParamS(TemplateParam templateParamS) {
        this.templateParamS = templateParamS;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public String toString() {
        // Includes the raw template string but not the share info, the skip URL or the parsed
        // params.
        return "UniUserPushMessageInfo{" +
                "mContent='" + mContent + '\'' +
                ", mType='" + mType + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", templateParam='" + templateParam + '\'' +
                ", mSharedId='" + mSharedId + '\'' +
                '}';
    }
}
