/*
 * Holds string keys for a resource category and a download-after-fetch flag, shared through a
 * singleton with a private constructor.
 */
package com.ss.ugc.android.editor.base.constants;

import kotlin.Metadata;

@Metadata
public final class ResourceConstants {
  public static final String KEY_CATEGORY = "categoryKey";

  public static final String KEY_DOWNLOAD_AFTER_FETCH = "downloadAfterFetch";

  public static final ResourceConstants INSTANCE = new ResourceConstants();

  private ResourceConstants() {}
}
