/*
 * Callbacks a download reports through: progress as an int percent, failure, and success.
 */
package com.ss.ugc.android.editor.base.download;

import kotlin.Metadata;

@Metadata
public interface DownloadListener {

    void onProgressing(int percent);

    void onFailed();

    void onSucceed();
}
