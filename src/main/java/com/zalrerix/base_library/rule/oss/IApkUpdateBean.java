/*
 * String key names for the fields of an app-update record.
 */
package com.zalrerix.base_library.rule.oss;

/**
 * Keys for update flag, URL, type, description, accounts and current and new version.
 */
public interface IApkUpdateBean {
    /*是否需要升级*/
    String  IS_UPDATE = "isUpdate";
    /*升级地址*/
    String  UPDATE_URL = "updateUrl";
    /*升级类型*/
    String  UPDATE_TYPE = "updateType";
    /*升级描述*/
    String  UPDATE_DES = "updateDes";
    /*升级帐号*/
    String  ACCOUNTS = "accounts";
    /*当前版本*/
    String  CURRENT_VERSION = "currentVersion";
    /*更新版本*/
    String  UPDATE_VERSION = "updateVersion";
}
