package com.lc.lib.rn.react;

/**
 * Looks up the published bundle of one app id; may block, and returns null when there is none.
 */
public interface BundleJsLoader {
    BundleInfo load(String appId) throws Exception;
}
