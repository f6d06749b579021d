/*
 * Keeps one lazily created instance that loads the message tab list from cache, using the context
 * passed on first creation. Later getInstance calls ignore their context until release clears the
 * instance.
 */
package com.mm.android.messagemodule.tab;

import android.content.Context;

import com.mm.android.mobilecommon.entity.TabListInfo;

import java.util.List;

public class MessageTabManager {
    private volatile static MessageTabManager instance;
    private Context context;
    private List<TabListInfo.TabListBean> tabList;

    public MessageTabManager(Context context) {
        this.context = context;
        tabList = TabListInfo.getMessageTitleFormCache(context);

    }

    public static MessageTabManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageTabManager.class) {
                // The second null check inside the lock, together with the volatile field, stops
                // two threads from both creating an instance.
                if (instance == null) {
                    instance = new MessageTabManager(context);
                }
            }
        }
        return instance;
    }

    public void release() {
        // After release, the next getInstance builds a new instance and reloads the tabs from
        // cache.
        context = null;
        instance = null;
    }
}
