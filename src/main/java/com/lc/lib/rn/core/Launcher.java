/*
 * A single-method contract for something that can be started; ModuleLauncher implements it.
 */
package com.lc.lib.rn.core;

public interface Launcher {
    void start();
}
