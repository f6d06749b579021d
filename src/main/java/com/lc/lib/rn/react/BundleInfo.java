package com.lc.lib.rn.react;

/**
 * A published bundle as the server describes it: where to download it, the hash that names its
 * version, whether it is loaded unpacked into the shared instance, and whether the update is
 * forced.
 */
public interface BundleInfo {
    String getHash();

    String getBundleUrl();

    boolean isUnpack();

    boolean forceUpdate();
}
