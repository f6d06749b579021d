/*
 * Plain model for a system message: text content, a Type category, a link URL and an image URL,
 * each kept in a private field with a getter and a setter. The setters store values as given
 * without checks, so every field stays null until it is set.
 */
package com.lc.message.bean;

/**
 * 系统消息模型
 *
 */
public class UniSystemMessageInfo extends UniMessageInfo {

    public enum Type {
        System,//系统消息
        Activity,//广告活动消息
        LorreNo,//最新资讯类型的消息
    }

    private String mContent;
    private Type mType;
    private String mURL;
    private String mImgURL;

    public String getContent() {
        return mContent;
    }

    public String getImgURL() {
        return mImgURL;
    }

    public Type getType() {
        return mType;
    }

    public String getURL() {
        return mURL;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setImgURL(String imgURL) {
        mImgURL = imgURL;
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setURL(String URL) {
        mURL = URL;
    }
}
