/*
 * Holds string parameters for a module start: account, device, channel and product ids, room and
 * family, share status, scene edit and operation types, display text, command, language and more.
 * All 21 fields are Strings with a plain getter and setter and no checks. Any StartRN module class
 * can take this type as its T, and their getUrl turns it into JSON with Gson.
 */
package com.mm.android.mobilecommon.entity.rn;

import com.lc.btl.lf.bean.DataInfo;

public class StartRNExtendParam extends DataInfo {

    /**
     * Gson writes fields under their declared names, so renaming any field here changes its JSON
     * key. A default Gson leaves out null fields, so only the values that were set reach the JSON.
     */
    private String account;
    private String channelId;
    private String cond;
    private String deviceId;
    private String productId;
    private String roomId;
    private String roomName;
    private String familyId;
    /**
     * A free-form string; nothing here limits its values.
     */
    private String shareStatus;
    private String tag;
    /**
     * The spelling intelligencEditType is also the JSON key, and the accessors keep it.
     * intelligenceOperationType and intelligenceType below are separate fields.
     */
    private String intelligencEditType;
    private String icon;
    /**
     * Not checked for format; whatever text is set goes out as is.
     */
    private String language;
    private String showcontent;
    private String showtitle;
    private String cmd;
    /**
     * A String, not a boolean, so it carries whatever text the caller sets.
     */
    private String groupControlFlg;
    /**
     * type, show, showcontent and showtitle are plain strings with no defaults; each stays null,
     * and out of the JSON, until set.
     */
    private String type ;
    private String show;
    private String intelligenceOperationType;
    private String intelligenceType;

    public String getAccount() {
        return account;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCmd() {
        return cmd;
    }

    public String getCond() {
        return cond;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getGroupControlFlg() {
        return groupControlFlg;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntelligencEditType() {
        return intelligencEditType;
    }

    public String getIntelligenceOperationType() {
        return intelligenceOperationType;
    }

    public String getIntelligenceType() {
        return intelligenceType;
    }

    public String getLanguage() {
        return language;
    }

    public String getProductId() {
        return productId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getShow() {
        return show;
    }

    public String getShowcontent() {
        return showcontent;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCond(String cond) {
        this.cond = cond;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntelligencEditType(String intelligencEditType) {
        this.intelligencEditType = intelligencEditType;
    }

    public void setIntelligenceOperationType(String intelligenceOperationType) {
        this.intelligenceOperationType = intelligenceOperationType;
    }

    public void setIntelligenceType(String intelligenceType) {
        this.intelligenceType = intelligenceType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setShowcontent(String showcontent) {
        this.showcontent = showcontent;
    }

    public void setShowtitle(String showtitle) {
        this.showtitle = showtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }
}
