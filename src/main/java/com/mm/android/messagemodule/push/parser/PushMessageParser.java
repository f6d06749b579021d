/*
 * Contract for turning raw push JSON into an IPushMessage.
 */
package com.mm.android.messagemodule.push.parser;

import com.mm.android.messagemodule.push.bean.IPushMessage;

public interface PushMessageParser {
    IPushMessage parse(String json);
}
