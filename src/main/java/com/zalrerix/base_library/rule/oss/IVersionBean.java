/*
 * Key names for a version number and its download link.
 */
package com.zalrerix.base_library.rule.oss;

public interface IVersionBean {
    /*版本*/
    String VERSION = "version";
    /*下载链接*/
    String URL= "url";
}
