/*
 * Encodes a Bitmap as Base64 text of its PNG bytes. It returns null for a null bitmap or when an
 * IOException occurs.
 */
package com.zalrerix.base_library.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

  /**
   * bitmap转Base64
   */
  public static String bitmapToBase64(Bitmap bitmap) {
    String result = null;
    ByteArrayOutputStream baos = null;
    if (bitmap != null) {
      try {
        baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        baos.flush();
        baos.close();

        byte[] bitmapBytes = baos.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks, so callers receive multi-line text.
        result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // The stream is flushed and closed again; a second close on a ByteArrayOutputStream has no
        // effect.
        try {
          if (baos != null) {
            baos.flush();
            baos.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

}
