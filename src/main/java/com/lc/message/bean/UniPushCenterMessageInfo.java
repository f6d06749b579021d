/*
 * Holds a push-center message with URL, content, content title and content time as public strings,
 * and maps message type names to MsgType. convertStrToType compares names without regard to case
 * and recognises five constants; any other name gives SystemMessage.
 */
package com.lc.message.bean;

public class UniPushCenterMessageInfo extends UniMessageInfo {
    private static final long serialVersionUID = 1L;
    public String mUrl;
    public String mContent;
    public String mContentTitle;
    public String mContentTime;

    public UniPushCenterMessageInfo(){
        super();
    }

    /**
     * typeName must not be null, since equalsIgnoreCase is called on it. "videomessage" gives
     * VideoMessage, while "IotMessage" or "JoinFamily" fall through to the SystemMessage default.
     */
    public static MsgType convertStrToType(String typeName){
        MsgType msgType = MsgType.SystemMessage;
        if(typeName.equalsIgnoreCase(MsgType.SystemMessage.name())){
            msgType = MsgType.SystemMessage;
        }
        else if(typeName.equalsIgnoreCase(MsgType.UserPushMessage.name())){
            msgType = MsgType.UserPushMessage;
        }
        else if(typeName.equalsIgnoreCase(MsgType.VideoMessage.name())){
            msgType = MsgType.VideoMessage;
        }
        else if(typeName.equalsIgnoreCase(MsgType.CloudAlbum.name())){
            msgType = MsgType.CloudAlbum;
        }
        else if(typeName.equalsIgnoreCase(MsgType.SecurityMessage.name())){
            msgType = MsgType.SecurityMessage;
        }
        return msgType;
    }

    public String getContentTime() {
        return this.mContentTime;
    }

    public String getContentTitle() {
        return this.mContentTitle;
    }

    public void setContentTime(String contentTime) {
        this.mContentTime = contentTime;
    }

    public void setContentTitle(String contentTitle) {
        this.mContentTitle = contentTitle;
    }
}
