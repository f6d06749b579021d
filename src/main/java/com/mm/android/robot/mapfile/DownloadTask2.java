/*
 * Mutable description of one download plus its status code, built through Builder and then handed
 * to DownloadManager2. Builder fixes id to a random UUID, timestamp to the creation time in
 * milliseconds, and code to 74381. It sets the URL, key, title, file name, tag and dir. Path and
 * listener have no builder setters, so they are set on the built task before it is submitted,
 * since the download writes to getPath() and reports through getListener(). The manager changes
 * code as the download moves through its states.
 */
package com.mm.android.robot.mapfile;

import java.util.UUID;

public class DownloadTask2 {

    private String id;
    /**
     * Slot in DownloadManager2's task map; tasks with equal keys compete for it.
     */
    private String key;
    private String url;
    private String title;
    private String fileName;
    /**
     * Not copied from Builder, so it starts at 0; DownloadManager2 reads and writes code, not this
     * field.
     */
    private int state;
    private int code;
    /**
     * Milliseconds when the Builder was created; DownloadManager2.submit lets a task replace a
     * stored one with the same key only when this value is not smaller.
     */
    private long timestamp;
    private String tag;
    private String dir;
    private String path;
    private DownloadListener2 listener;

    public DownloadTask2(Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.fileName = builder.fileName;
        this.timestamp = builder.timestamp;
        this.dir = builder.dir;
        this.path = builder.path;
        this.code = builder.code;
        this.key = builder.key;
        this.tag = builder.tag;
        this.listener = builder.listener;
        this.title = builder.title;
    }

    public DownloadListener2 getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class Builder {
        // 74381: idle, not yet started
        int code = 74381;
        String id = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();

        String tag;
        String dir;
        String path;
        String key;
        String url;
        String fileName;
        String title;

        DownloadListener2 listener;

        public DownloadTask2 build() {
            return new DownloadTask2(this);
        }

        public Builder setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    public interface DownloadListener2 {
        void onProgress(int progress);

        void onError(Throwable t, String errMsg);

        void onComplete(DownloadTask2 task);
    }
}
