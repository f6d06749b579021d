/*
 * Key names for a protocol document's URL, title, content and country.
 */
package com.zalrerix.base_library.rule.oss;

public interface IProtocolUrlBean {
    /*下载链接*/
    String URL = "url";
    /*标题*/
    String TITLE = "title";
    /*内容*/
    String CONTENT = "content";
    /*国家*/
    String COUNTRY = "country";

}
