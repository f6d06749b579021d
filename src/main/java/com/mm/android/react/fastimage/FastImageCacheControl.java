/*
 * Lists three cache policies an image request can name: immutable, web or cache only.
 */
package com.mm.android.react.fastimage;

public enum FastImageCacheControl {
    IMMUTABLE,
    WEB,
    CACHE_ONLY,
}
