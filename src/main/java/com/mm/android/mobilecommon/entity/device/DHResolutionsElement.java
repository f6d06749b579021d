/*
 * Describes one resolution choice, which is either remote, identified by stream type and image
 * size, or local, identified by name. equals and hashCode follow that split, and toString returns
 * the Gson JSON of the fields.
 */
package com.mm.android.mobilecommon.entity.device;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;

import java.util.Objects;

public class DHResolutionsElement extends DataInfo {

    private int streamType;
    /**
     * imageSize stays -1 until it is set, and new elements start as remote.
     */
    private int imageSize = -1;
    private boolean isRemote = true;
    private String name;

    public int getImageSize() {
        return this.imageSize;
    }

    public String getName() {
        return this.name;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public boolean isRemote() {
        return this.isRemote;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemote(boolean isRemote) {
        this.isRemote = isRemote;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DHResolutionsElement element = (DHResolutionsElement) o;
        // A remote element never equals a local one. Two remote elements with streamType 0 and
        // imageSize 3 are equal even if their names differ.
        if (isRemote && !element.isRemote) {
            return false;
        } else if(!isRemote && element.isRemote) {
            return false;
        } else if(isRemote) {
            return this.streamType == element.streamType &&
                    this.imageSize == element.imageSize;
        }
        return name.equals(element.name);
    }

    @Override
    public int hashCode() {
        // Only the fields that equals compares are hashed, so equal elements always share a hash.
        return isRemote ? Objects.hash(streamType, imageSize, isRemote) : Objects.hash(name, isRemote);
    }
}
