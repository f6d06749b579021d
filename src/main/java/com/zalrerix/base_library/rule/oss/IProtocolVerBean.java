/*
 * Key name for a protocol version field.
 */
package com.zalrerix.base_library.rule.oss;

public interface IProtocolVerBean {
    /*版本*/
    String VERSION = "version";
}
