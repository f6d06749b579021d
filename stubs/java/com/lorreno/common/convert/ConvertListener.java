/*
 * Stand-in for com.lorreno.common.convert.ConvertListener, the media SDK's callback for a
 * recording-to-MP4 conversion. Only the members the app implements are here.
 */
package com.lorreno.common.convert;

public interface ConvertListener {

    void onConvertError(int errorType);

    void onConvertProgress(int progress);
}
