/*
 * Task interface with a single run method, plus a NO_OP task that does nothing.
 */
package com.lc.lib.iot.init;

public interface Task {
    Task NO_OP =NoOp::run;
    void run();
}
