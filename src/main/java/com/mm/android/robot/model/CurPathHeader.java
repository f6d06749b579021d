/*
 * Decodes the fixed header at the front of a current-path byte buffer into seven integer fields,
 * which getters then expose. The whole header is parsed once, in the constructor, from a
 * caller-given offset, and the object stays read-only after that.
 */
package com.mm.android.robot.model;

import com.mm.android.robot.sweeper.ByteReader;

public class CurPathHeader {

    private int headerLen;
    private int version;
    private int pathId;
    private int dataLen;
    private int startPos;
    private int startX;
    private int startY;

    /**
     * The buffer must hold at least 28 bytes from mOffset on, one 4-byte integer for each of the
     * seven fields.
     */
    public CurPathHeader(byte[] dataBytes, int mOffset) {
        parseHeader(dataBytes, mOffset);
    }

    /**
     * 头部由连续的7个4字节整数组成：
     * <p>
     * Offset        Bytes    Data
     * 0x00          4        Header len
     * 0x04          4        Version
     * 0x08          4        PathId
     * 0x0C          4        DataLen
     * 0x10          4        StartPos
     * 0x14          4        StartX
     * 0x18          4        StartY
     */

    private void parseHeader(byte[] dataBytes, int mOffset) {
        // Each read moves the local offset forward by 4, so with mOffset = 100 the fields come
        // from offsets 100, 104, … 124. The caller's offset is not changed, and headerLen is
        // stored but not used to skip any bytes.
        headerLen = ByteReader.readInt(dataBytes, mOffset, 4);
        mOffset += 4;
        version = ByteReader.readInt(dataBytes, mOffset, 4);
        mOffset += 4;
        pathId = ByteReader.readInt(dataBytes, mOffset, 4);
        mOffset += 4;
        dataLen = ByteReader.readInt(dataBytes, mOffset, 4);
        mOffset += 4;
        startPos = ByteReader.readInt(dataBytes, mOffset, 4);
        mOffset += 4;
        startX = ByteReader.readInt(dataBytes, mOffset, 4);
        mOffset += 4;
        startY = ByteReader.readInt(dataBytes, mOffset, 4);
    }


    public int getDataLen() {
        return dataLen;
    }

    public int getHeaderLen() {
        return headerLen;
    }

    public int getPathId() {
        return pathId;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // The label in the output is CurPathHeaderBean, not the class name.
        return "CurPathHeaderBean{" +
                "headerLen=" + headerLen +
                ", version=" + version +
                ", pathId=" + pathId +
                ", dataLen=" + dataLen +
                ", startPos=" + startPos +
                ", startX=" + startX +
                ", startY=" + startY +
                '}';
    }
}
