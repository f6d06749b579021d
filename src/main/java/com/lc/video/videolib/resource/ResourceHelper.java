package com.lc.video.videolib.resource;

import android.content.Context;

/** Holds the context the video clip library reads its local resources with. */
public final class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    private Context mContext;

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public void setmContext(Context context) {
        this.mContext = context.getApplicationContext();
    }
}
