/*
 * Holds one saved map's URLs, name, tag strings and two integer ids, and carries them across
 * Android component boundaries as a Parcelable. The Parcel constructor, readFromParcel and
 * writeToParcel all use one field order: eTag, eTagOfArea, mapUrl, areaUrl, mapName, curMapId,
 * collectMapId. Any change to one of them must be copied to the other two, or fields come back
 * shifted.
 */
package com.mm.android.robot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectMapModel implements Parcelable {

    private String mapUrl;
    private String areaUrl;
    private String mapName;
    private String eTag;
    private String eTagOfArea;
    private int curMapId;
    private int collectMapId;

    public CollectMapModel() {

    }

    /**
     * Used by CREATOR to rebuild an instance; the reads must stay in the same order as the writes
     * in writeToParcel.
     */
    protected CollectMapModel(Parcel in) {
        eTag = in.readString();
        eTagOfArea = in.readString();
        mapUrl = in.readString();
        areaUrl = in.readString();
        mapName = in.readString();
        curMapId = in.readInt();
        collectMapId = in.readInt();
    }

    public static final Creator<CollectMapModel> CREATOR = new Creator<CollectMapModel>() {
        @Override
        public CollectMapModel createFromParcel(Parcel in) {
            return new CollectMapModel(in);
        }

        @Override
        public CollectMapModel[] newArray(int size) {
            return new CollectMapModel[size];
        }
    };

    public String getAreaUrl() {
        return this.areaUrl;
    }

    public int getCollectMapId() {
        return this.collectMapId;
    }

    public int getCurMapId() {
        return this.curMapId;
    }

    public String getETag() {
        return this.eTag;
    }

    public String getETagOfArea() {
        return this.eTagOfArea;
    }

    public String getMapName() {
        return this.mapName;
    }

    public String getMapUrl() {
        return this.mapUrl;
    }

    /**
     * Overwrites every field of an existing instance from the parcel, reading in the same order as
     * the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        eTag = in.readString();
        eTagOfArea = in.readString();
        mapUrl = in.readString();
        areaUrl = in.readString();
        mapName = in.readString();
        curMapId = in.readInt();
        collectMapId = in.readInt();
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public void setCollectMapId(int collectMapId) {
        this.collectMapId = collectMapId;
    }

    public void setCurMapId(int curMapId) {
        this.curMapId = curMapId;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setETagOfArea(String eTagOfArea) {
        this.eTagOfArea = eTagOfArea;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }


    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are written first and then the two ints; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eTag);
        dest.writeString(eTagOfArea);
        dest.writeString(mapUrl);
        dest.writeString(areaUrl);
        dest.writeString(mapName);
        dest.writeInt(curMapId);
        dest.writeInt(collectMapId);
    }
}
