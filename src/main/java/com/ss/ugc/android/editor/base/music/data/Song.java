/*
 * Mutable record of one song: five string fields, an int duration and a long size, each public and
 * also reachable through a getter and setter pair. @Keep stops code shrinkers from removing or
 * renaming the class and its members.
 */
package com.ss.ugc.android.editor.base.music.data;

import androidx.annotation.Keep;

@Keep
public class Song {

    /**
     * The fields are public, so the setters below are not the only way they change, and no method
     * checks for null or range.
     */
    public String singer;
    public String song;
    public String album;
    public String album_art;
    public String path;
    public int duration;
    public long size;

    public String getSinger() {
        return singer;
    }

    public void setSinger(String name) {
        singer = name;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String name) {
        album = name;
    }

    public String getAlbum_art() {
        return album_art;
    }

    public void setAlbum_art(String path) {
        album_art = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes; a null field prints as the word null inside
        // them.
        return "Song{" +
                "singer='" + singer + '\'' +
                ", song='" + song + '\'' +
                ", album='" + album + '\'' +
                ", album_art='" + album_art + '\'' +
                ", path='" + path + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                '}';
    }
}
