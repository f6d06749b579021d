/*
 * Serializable holder for one public field, a result string.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class SetResultParam implements Serializable {

    public String result;
}
