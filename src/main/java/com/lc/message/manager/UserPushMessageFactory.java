/*
 * Holds loaded user-push messages in order; only addAll, clear and getLastMessage take the private
 * lock.
 */
package com.lc.message.manager;

import androidx.annotation.NonNull;

import com.lc.message.bean.UniUserPushMessageInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Push消息管理类，管理Push消息列表的刷新，获取等。
 */
public class UserPushMessageFactory extends ArrayList<UniUserPushMessageInfo> {

    private static final long serialVersionUID = 1L;
    private final byte[] lock = new byte[0];

    @Override
    public boolean addAll(@NonNull Collection<? extends UniUserPushMessageInfo> c) {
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

    public UniUserPushMessageInfo getLastMessage() {
        synchronized (lock) {
            // Throws IndexOutOfBoundsException when empty, so callers check isEmpty first, as
            // loadUserPushMessages does.
            return super.get(super.size()-1);
        }
    }
}
