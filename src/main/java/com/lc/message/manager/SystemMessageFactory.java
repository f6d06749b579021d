/*
 * Holds loaded system messages in order; only addAll, clear and getLastMessage take the private
 * lock.
 */
package com.lc.message.manager;

import androidx.annotation.NonNull;

import com.lc.message.bean.UniSystemMessageInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 系统消息管理类，管理系统消息列表的刷新，获取等。
 */
public class SystemMessageFactory extends ArrayList<UniSystemMessageInfo> {

    private static final long serialVersionUID = 1L;
    private final byte[] lock = new byte[0];

    @Override
    public boolean addAll(@NonNull Collection<? extends UniSystemMessageInfo> c) {
        synchronized (lock) {
            return super.addAll(c);
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }

    public UniSystemMessageInfo getLastMessage() {
        synchronized (lock) {
            // Throws IndexOutOfBoundsException when empty, so callers check isEmpty first, as
            // loadSystemMessages does.
            return super.get(super.size() - 1);
        }
    }
}
