/*
 * Contract for a received push message: accessors for its alert, id, text, source, type, skip
 * value, time and title, plus doHandler from PushHandler.
 */
package com.mm.android.messagemodule.push.bean;

import com.mm.android.messagemodule.push.contract.PushHandler;

import java.io.Serializable;

public interface IPushMessage extends PushHandler, Serializable {
    @Override
    void doHandler();

    Alert getAlert();

    String getMsgId();

    String msg();

    String msgSource();

    String msgType();

    String skip();

    boolean showNotice();

    long time();

    String title();
}
