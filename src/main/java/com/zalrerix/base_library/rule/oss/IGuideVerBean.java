/*
 * Key names for a guide document's maximum version and link.
 */
package com.zalrerix.base_library.rule.oss;

public interface IGuideVerBean {
    /*引导文档版本*/
    String MAX_VERSION = "maxVersion";
    /*引导文档链接*/
    String URL = "url";
}
