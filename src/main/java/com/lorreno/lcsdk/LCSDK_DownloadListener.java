/*
 * Marks download-state callbacks as belonging to this SDK by extending the common DownloadListener
 * without adding anything.
 */
package com.lorreno.lcsdk;

import com.lorreno.common.download.DownloadListener;

public interface LCSDK_DownloadListener extends DownloadListener {
}
