package com.mm.android.messagemodule.utils;

/**
 * Keys of the extras that the message screens are opened with.
 */
public final class MessageConstant {
    /**
     * The message type (a UniMessageInfo.MsgType name) a message list is opened for.
     */
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    /**
     * Marks a message list opened from the message center.
     */
    public static final String KEY_FROM_MESSAGE_CENTER = "from_message_center";

    private MessageConstant() {
    }
}
