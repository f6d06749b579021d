/*
 * Turns a Base64 text attachment into a SweepPath. The bytes start with a CurPathHeader, and
 * version 1 is the only layout accepted. The rest after the header is LZ4 data that decompresses
 * to little-endian 16-bit deltas forming the path points. The method is synchronized, so decodes
 * run one at a time.
 */
package com.mm.android.robot.sweeper;

import android.graphics.Point;
import android.util.Base64;

import com.zalrerix.base_library.bean.SweepPath;
import com.mm.android.robot.model.CurPathHeader;

import java.util.ArrayList;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public class PathDecoder {

    public static synchronized SweepPath decode(String attachmentTxt, long timestamp) {
        byte[] attachment = Base64.decode(attachmentTxt, Base64.DEFAULT);
        if (attachment == null || attachment.length == 0) {
            return null;
        }
        SweepPath pathRsp = new SweepPath();
        CurPathHeader header = new CurPathHeader(attachment, 0);
        int version = header.getVersion();
        // Any other version returns a SweepPath marked wrong-version, with no points or header
        // fields copied.
        if (version != 1) {
            pathRsp.setRightVersion(false);
            return pathRsp;
        }
        int header_len = header.getHeaderLen();
        LZ4SafeDecompressor lz4Decompressor;
        lz4Decompressor = LZ4Factory.fastestInstance().safeDecompressor();
        int data_len = header.getDataLen();
        // Only sizes from 1 byte to 524288 bytes are decompressed; otherwise the path keeps no
        // points but still gets the header fields and rightVersion true.
        if (data_len > 0 && data_len <= (512 * 1024)) {
            byte[] pathData = new byte[data_len];
            lz4Decompressor.decompress(attachment, header.getHeaderLen(), attachment.length - header_len, pathData, 0);
            short[] mapPoints = ByteReader.readShortArray(pathData, 0, data_len);

            ArrayList<Point> points = pathRsp.getPointArrayList();
            Point currentPoint = new Point(header.getStartX(), header.getStartY());
            if (null != mapPoints) {
                // Points are stored as deltas from the previous point
                for (int j = 0; j < mapPoints.length; j += 2) {
                    // Example: start (10, 20) with shorts 1, 2, -3, 0 gives (11, 22) and then (8,
                    // 22), and the data length becomes 4.
                    int dx = mapPoints[j];
                    int dy = mapPoints[j + 1];
                    currentPoint = new Point(dx + currentPoint.x, dy + currentPoint.y);
                    points.add(currentPoint);
                }
            }
            pathRsp.setPointArrayList(points);
            pathRsp.setDataLength(points.size() * 2);
        }
        pathRsp.setDataLength(pathRsp.getDataLength());
        pathRsp.setPathId(header.getPathId());
        pathRsp.setStartPos(header.getStartPos());
        pathRsp.setVersion(header.getVersion());
        pathRsp.setRightVersion(true);
        return pathRsp;
    }
}
