package com.mm.android.deviceaddmodule.helper;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How the add-device steps load the guide and device pictures of a model (cached in memory and
 * on disk, decoded small); one set of options for all.
 */
public class DeviceImageOptions {
    private static DisplayImageOptions displayOptions;

    private DeviceImageOptions() {
    }

    public static synchronized DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .cacheOnDisk(true).cacheInMemory(true)
                    .build();
        }
        return displayOptions;
    }
}
