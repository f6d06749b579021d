package com.lorreno.videoview.command;

import com.lorreno.videoview.LCPlaySource;

/**
 * Play source for a video file stored on the phone (a local recording or download), as opposed to
 * a live channel or a device or cloud recording.
 */
public class LocalFileCamera extends LCPlaySource {

    private String filePath;
    private int fileType;
    /** Second of the file where the next play starts. */
    private int startTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
