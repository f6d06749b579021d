package com.lorreno.videoview.command;

/**
 * Starts recording a window: the window first saves a snapshot to the image path, then records
 * to the record path with the given record type.
 */
public class SnapRecordCommand {
    private final String imagePath;
    private final String recordPath;
    private final int recordType;

    public SnapRecordCommand(String imagePath, String recordPath, int recordType) {
        this.imagePath = imagePath;
        this.recordPath = recordPath;
        this.recordType = recordType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public int getRecordType() {
        return recordType;
    }
}
