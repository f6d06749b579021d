/*
 * Identifies an action by module and method names and tests a path against them.
 */
package com.lc.lib.dispatch.handler;

public interface ModuleMethod {
    boolean equal(String value);

    String method();

    String module();
}
