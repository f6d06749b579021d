/*
 * Serializable holder for one public field, the container key string.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import java.io.Serializable;

public class IsVisibleContainerParam implements Serializable {

    public String containerKey;
}
