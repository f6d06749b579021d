package com.mm.android.mobilecommon.utils;

import com.mm.android.mobilecommon.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for images loaded with the image loader.
 */
public class ImageOptions {

    /** Cached in memory and on disk. */
    public static DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** A user's avatar: the default avatar while loading, for no address and on failure; cached. */
    public static DisplayImageOptions getHeadIconOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_defaultpic_avatar)
                .showImageForEmptyUri(R.drawable.common_defaultpic_avatar)
                .showImageOnFail(R.drawable.common_defaultpic_avatar)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
