package com.mm.android.mobilecommon.takephoto.uitl;

import android.content.Context;
import android.net.Uri;

import com.mm.android.mobilecommon.utils.FileUtils2;

import java.io.File;

/**
 * Content URIs for the app's files, to hand them to other apps (camera, crop, share).
 */
public final class TUriParse {

    private TUriParse() {
    }

    /** A content URI of the file through the app's file provider. */
    public static Uri getUriForFile(Context context, File file) {
        return FileUtils2.getShareUri(context, file);
    }
}
