/*
 * Declares a provider contract for snapshots: removing one by id and file path, decoding a file
 * into a Bitmap at a given width and height, and requesting one by id through a BaseHandler.
 */
package com.mm.android.unifiedapimodule.snapshot;

import android.graphics.Bitmap;

import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.IProvider;

public interface SnapshotApi extends IProvider {

    boolean removeSnapshot(long snapshotId, String filePath);

    Bitmap loadSnapshot(String filePath,int width, int height);

    void requestSnapshot(long snapshotId, BaseHandler snapshotHandler);
}
