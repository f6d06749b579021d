/*
 * Single shared MapCache from string keys to string lists; the private constructor prevents other
 * instances.
 */
package com.lc.lib.cache;

import com.mm.android.mobilecommon.cache.MapCache;

import java.util.List;

public final class StringListCache extends MapCache<String, List<String>> {

    private StringListCache() {

    }

    public static final StringListCache instance = new StringListCache();
}
