/*
 * Key names for a restore result's code, new file name and URL.
 */
package com.zalrerix.base_library.rule.oss;

public interface IRestoreBean {
    //结果码
    String CODE = "code";
    /*服务器新的名字*/
    String NEW_FILE_NAME = "newFileName";
    /*服务器新的地址*/
    String NEW_URL = "newUrl";
}
