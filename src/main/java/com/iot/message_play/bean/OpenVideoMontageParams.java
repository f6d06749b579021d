/*
 * Parameter holder for opening a video montage, with two source keys as string constants and
 * public filePath, sourceFrom and customInfo fields. The nested CustomInfo class groups duration
 * limits, a file path and an export button title behind public fields and accessors.
 */
package com.iot.message_play.bean;

import com.lc.btl.lf.bean.DataInfo;

public class OpenVideoMontageParams extends DataInfo {

    /**
     * 云录像剪辑参数
     */
    public static final String VIDEO_MONTAGE = "cloudRecord_VideoMontage";
    public static final String INCREMENT_SHARE = "cloudRecord_incrementShare"; // 增量分享

    public String filePath;
    public String sourceFrom;
    /**
     * customInfo is a String that starts null. It is not a CustomInfo instance, and the nested
     * class keeps its own filePath apart from the outer one.
     */
    public String customInfo = null;

    public static class CustomInfo extends DataInfo {
        /**
         * Both durations start at -1 until set, and no check keeps minDuration at or below
         * maxDuration.
         */
        public int minDuration = -1;
        public int maxDuration = -1;
        public String filePath;
        public String exportBtnTitle;

        public String getExportBtnTitle() {
            return exportBtnTitle;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getMaxDuration() {
            return maxDuration;
        }

        public int getMinDuration() {
            return minDuration;
        }

        public void setExportBtnTitle(String exportBtnTitle) {
            this.exportBtnTitle = exportBtnTitle;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        public void setMinDuration(int minDuration) {
            this.minDuration = minDuration;
        }
    }

}
