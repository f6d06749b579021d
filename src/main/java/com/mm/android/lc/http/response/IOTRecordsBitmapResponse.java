/*
 * Serializable response carrying one public Bitmap value held as a String.
 */
package com.mm.android.lc.http.response;

import java.io.Serializable;

public class IOTRecordsBitmapResponse implements Serializable {

    public String Bitmap;
}
