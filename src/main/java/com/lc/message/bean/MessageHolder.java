/*
 * Wraps one message of type T in a public, mutable info field.
 */
package com.lc.message.bean;

/**
 * 消息持有者
 *
 */
public class MessageHolder<T extends UniMessageInfo> {
    public T info;
}
