package com.mm.android.devicemodule.devicemanager.entity;

/**
 * Mutable, index-addressed collection of keys under one name.
 */
public interface KeyGroup {

    /**
     * 设置密钥组名称
     * @param name
     */
    void setName(String name);

    /**
     * 获取密钥组名称
     * @return
     */
    String getName();

    /**
     * 获取密钥组内的成员
     * @param index
     * @return
     */
    KeyItem getKey(int index);

    /**
     * 添加密钥成员
     * @param keyItem
     */
    void addKey(KeyItem keyItem);

    /**
     * 获取组成员个数
     * @return
     */
    int getKeyCount();

}
