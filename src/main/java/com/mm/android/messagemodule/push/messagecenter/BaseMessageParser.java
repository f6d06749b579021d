/*
 * Base for push-message parsers: subclasses turn a JSON payload into a UniMessageInfo, and each
 * parser carries a suppression flag.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;

import com.lc.message.bean.UniMessageInfo;

public abstract class BaseMessageParser {

    public abstract UniMessageInfo parse(Context ctx, String jsonStr);

    private boolean suppressed = false;

    public boolean getSuppressed() {
        return suppressed;
    }
}
