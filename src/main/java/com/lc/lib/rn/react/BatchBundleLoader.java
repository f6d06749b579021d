package com.lc.lib.rn.react;

import java.util.Collection;
import java.util.Map;

/**
 * Looks up the published bundles of several app ids at once, keyed by app id; may block.
 */
public interface BatchBundleLoader {
    Map<String, BundleInfo> fetchBundles(Collection<String> appIds) throws Exception;
}
