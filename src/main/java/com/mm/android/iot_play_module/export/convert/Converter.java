/*
 * Owns one LCSDK_Convert per instance; it can start converting a video into an mp4 file in a given
 * folder and stop that conversion.
 */
package com.mm.android.iot_play_module.export.convert;

import com.lorreno.lcsdk.LCSDK_Convert;
import com.lorreno.lcsdk.LCSDK_ConvertListener;

import java.io.File;

/**
 * 视频格式转换器
 */
public class Converter {

    /**
     * Per instance, so every Converter has its own conversion and listener.
     */
    private LCSDK_Convert convert;

    public Converter() {
        convert = new LCSDK_Convert();
    }

    public int convertVideo(LCSDK_ConvertListener listener, String input, String outputDir, String fileName) {
        int ret = -1;
        // The listener is set on the shared instance before each start, so a later call replaces
        // the earlier call's listener.
        convert.setListener(listener);
        String output = outputDir + File.separator + fileName + ".mp4";
        // The output is outputDir/fileName.mp4, so "/out" and "clip" give "/out/clip.mp4". The
        // SDK's return code is passed back unchanged.
        ret = convert.startConvert(input, output, 1);
        return ret;
    }

    /**
     * 停止格式转换
     *
     * @return
     */
    public int stop() {
        return convert.stopConvert();
    }
}
