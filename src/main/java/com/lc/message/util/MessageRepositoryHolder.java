/*
 * Lazily created singleton that holds one MessageInfoConverter as its MessageConverter. Callers
 * use only the static getRepository, which builds the holder on first use and returns the same
 * converter afterwards. Double-checked locking on a volatile field keeps construction to one
 * instance across threads.
 */
package com.lc.message.util;

import com.lc.message.convert.MessageConverter;
import com.lc.message.convert2.MessageInfoConverter;

public class MessageRepositoryHolder {

    private MessageConverter repository;

    private MessageRepositoryHolder() {
        repository = new MessageInfoConverter();
    }

    private static volatile MessageRepositoryHolder instance;

    /**
     * 单例懒汉
     */
    private static MessageRepositoryHolder getInstance() {
        if (instance == null) {
            synchronized (MessageRepositoryHolder.class) {
                if (instance == null) {
                    instance = new MessageRepositoryHolder();
                }
            }
        }
        return instance;
    }

    public static MessageConverter getRepository() {
        return getInstance().repository;
    }
}
