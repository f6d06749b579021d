/*
 * Serializable holder for one public field, a message string.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class LoadingParam implements Serializable {

    public String message;
}
