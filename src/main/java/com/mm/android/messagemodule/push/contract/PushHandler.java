/*
 * Contract for push handlers: doHandler performs the handler's whole job, taking and returning
 * nothing.
 */
package com.mm.android.messagemodule.push.contract;

public interface PushHandler {

    void doHandler();
}
