/*
 * Read-only view of a bundle: its app id and whether it is unpacked.
 */
package com.lc.lib.rn.core;

public interface BundleInfo {
    String getAppId();

    boolean isUnpack();
}
