/*
 * Untyped result sink, where NO_OP is a shared instance that discards every result.
 */
package com.lc.lib.dispatch.callback;

public interface ResultConsumer {
    void invoke(Object result);
    ResultConsumer NO_OP = new ResultConsumer() {
        @Override
        public void invoke(Object result) {}
    };
}
