/*
 * Callback that receives whether an unpack succeeded, together with a message.
 */
package com.lc.lib.rn.react.unpack;

public interface UnpackListener {
    void onUnpackResult(boolean isSuccess, String msg);
}
