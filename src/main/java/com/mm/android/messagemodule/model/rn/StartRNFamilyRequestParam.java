/*
 * Serializable holder for a single msgId string, which starts as an empty string rather than null.
 */
package com.mm.android.messagemodule.model.rn;

import java.io.Serializable;

/**
 * 启动 家庭组 RN
 */
public final class StartRNFamilyRequestParam implements Serializable {
    public final String getMsgId() {
        return this.msgId;
    }

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    private String msgId = "";

}
