/*
 * Resolves the app's files directory and a music download folder beneath it once, when the class
 * is first loaded, and exposes both through getters on the singleton INSTANCE.
 */
package com.ss.ugc.android.editor.base.constants;

import android.content.Context;

import com.ss.ugc.android.editor.base.EditorSDK;

import java.io.File;

import kotlin.Metadata;

@Metadata
public final class PathConstants {
  private static final String APP_DIR;
  private static final String DOWNLOAD_MUSIC_SAVE_PATH;

  public static final PathConstants INSTANCE = new PathConstants();

  static {
    String filesDirPath;
    Context application = EditorSDK.getInstance().getApplication();
    File file;
    if (application != null && (file = application.getFilesDir()) != null) {
      filesDirPath = file.getAbsolutePath();
    } else {
      filesDirPath = null;
    }
    // Falls back to an empty directory when the files dir is unavailable.
    APP_DIR = filesDirPath == null ? "" : filesDirPath;
    // Computed once here, so the path stays fixed even if the application is set on EditorSDK only
    // after this class loads.
    DOWNLOAD_MUSIC_SAVE_PATH = APP_DIR + "/downloadMusic";
  }

  private PathConstants() {}

  public final String getAPP_DIR() {
    return APP_DIR;
  }

  public final String getDOWNLOAD_MUSIC_SAVE_PATH() {
    return DOWNLOAD_MUSIC_SAVE_PATH;
  }
}
