/*
 * Serializable status of the protection service: status text, slogan, image URL and a list of
 * rights. Values come in through the constructor or the setters; the NotNull and Nullable
 * annotations document the contract, but nothing here checks them.
 */
package com.mm.android.mine.bean;

/**
 * 保障服务的状态信息
 */
public final class ImouProtectStatus implements java.io.Serializable {
    private java.lang.String status;
    
    public final java.lang.String getStatus() {
        return status;
    }
    
    public final void setStatus(@org.jetbrains.annotations.NotNull()
    java.lang.String status) {
        this.status = status;
    }
    
    private java.lang.String slogan;
    
    public final java.lang.String getSlogan() {
        return slogan;
    }
    
    public final void setSlogan(@org.jetbrains.annotations.NotNull()
    java.lang.String slogan) {
        this.slogan = slogan;
    }
    
    /**
     * Stored as a wildcard list so a list of any ImouProtectRightInfo subtype can be assigned; the
     * getter casts it back without a check and may return null.
     */
    private java.util.List<? extends com.mm.android.mine.bean.ImouProtectRightInfo> rightsInfo;
    
    public final java.util.List<com.mm.android.mine.bean.ImouProtectRightInfo> getRightsInfo() {
        return (java.util.List<com.mm.android.mine.bean.ImouProtectRightInfo>) rightsInfo;
    }
    
    public final void setRightsInfo(@org.jetbrains.annotations.Nullable()
    java.util.List<? extends com.mm.android.mine.bean.ImouProtectRightInfo> rightsInfo) {
        this.rightsInfo = rightsInfo;
    }
    
    private java.lang.String imgUrl;
    
    public final java.lang.String getImgUrl() {
        return imgUrl;
    }
    
    public final void setImgUrl(@org.jetbrains.annotations.NotNull()
    java.lang.String imgUrl) {
        this.imgUrl = imgUrl;
    }
    
    /**
     * Parameters come in the order status, imgUrl, slogan, rightsInfo, which differs from the
     * field order, so callers must pass the image URL second.
     */
    public ImouProtectStatus(@org.jetbrains.annotations.NotNull()
    java.lang.String status, @org.jetbrains.annotations.NotNull()
    java.lang.String imgUrl, @org.jetbrains.annotations.NotNull()
    java.lang.String slogan, @org.jetbrains.annotations.Nullable()
    java.util.List<? extends com.mm.android.mine.bean.ImouProtectRightInfo> rightsInfo) {
        super();
        this.status = status;
        this.imgUrl = imgUrl;
        this.slogan = slogan;
        this.rightsInfo = rightsInfo;
    }
}
