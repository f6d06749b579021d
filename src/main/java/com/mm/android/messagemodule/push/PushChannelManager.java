/*
 * Singleton that collects push channels by name, sets each one up and sends every message they
 * deliver through one pipeline. Callers register channels and a parser, then call init, which
 * starts each channel and attaches the shared listener. On arrival a message is logged and dropped
 * unless MessageHelper has a cached value and a parser exists. A parsed message that passes the
 * interceptors sends an IoT notice and a red-dot update, and then either shows a notification or
 * opens its skip URL.
 */
package com.mm.android.messagemodule.push;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.channel.PushChannel;
import com.mm.android.messagemodule.push.handler.iml.NotificationPushHandler;
import com.mm.android.messagemodule.push.handler.iml.PushRedDotHandler;
import com.mm.android.messagemodule.push.handler.iml.UrlJumpHandler;
import com.mm.android.messagemodule.push.callback.PushCallback;
import com.mm.android.messagemodule.push.interceptor.MessageInterceptorManager;
import com.mm.android.messagemodule.push.parser.PushMessageParser;
import com.mm.android.messagemodule.utils.IotNoticeUtils;
import com.mm.android.messagemodule.utils.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class PushChannelManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushChannelManager instance;

    /**
     * Keyed by channel name, so registering a second channel with the same name replaces the
     * first.
     */
    private final Map<String, PushChannel> channels = new HashMap<>();
    private PushMessageParser messageParser;

    private PushChannelManager() {
    }

    public static PushChannelManager getInstance() {
        if (instance == null) {
            synchronized (PushChannelManager.class) {
                if (instance == null) {
                    instance = new PushChannelManager();
                }
            }
        }
        return instance;
    }

    public PushChannelManager registerChannel(@NonNull PushChannel channel) {
        channels.put(channel.getChannelName(), channel);
        return this;
    }

    /**
     * Only channels registered before this call are started and get the listener, so
     * registerChannel must come first.
     */
    public void init(Application context) {
        for (PushChannel channel : channels.values()) {
            channel.init(context);

            channel.addOnMessageArriveListener(messageListener);
            PushChannels.msgChannel.log("ChannelManager.init()--->" + channel.getChannelName());
        }
    }

    /**
     * Until a parser is set, arriving messages are logged and then ignored.
     */
    public PushChannelManager setMessageParser(PushMessageParser messageParser) {
        this.messageParser = messageParser;
        return this;
    }

    /**
     * One shared listener for all channels; it can run as soon as init attaches it, so the parser
     * should be set before init.
     */
    private final PushCallback messageListener = new PushCallback() {
        @Override
        public void deliver(Context context, PushChannel channel, String message) {
            PushChannels.msgChannel.log("onMessageArrived: channel: %s \n \t\tmessage : %s", channel.getChannelName(), message);

            // Messages are dropped when hasCachedValue is false.
            if(!MessageHelper.hasCachedValue()) {
                return;
            }
            if (messageParser != null) {
                IPushMessage msg = messageParser.parse(message);
                // A null parse result or a message claimed by any interceptor stops processing
                // here.
                if (msg != null && !MessageInterceptorManager.getInstance().interceptor(msg)) {
                    IotNoticeUtils.sendPushNotice(msg);
                    // The red-dot update runs for every message that gets past the interceptors,
                    // whether or not a notice is shown.
                    new PushRedDotHandler(msg).doHandler();
                    if (msg.showNotice()) {
                        new NotificationPushHandler(msg).doHandler();
                    } else if (msg.skip() != null && !msg.skip().contains("alarm/subMsgList")) {
                        new UrlJumpHandler(msg).doHandler();
                    }
                }
            }
        }
    };
}
