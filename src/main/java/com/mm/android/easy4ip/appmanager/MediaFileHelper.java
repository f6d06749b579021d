/*
 * Builds local media file paths and creates their folders. createMediaPaths names a recording and
 * its thumbnail from the current time, channel and type, then makes their parent folders through
 * createDirectories; replaceChannelInPath later rewrites one field of such a name. Snapshot and
 * cover paths use the capture and cover folders from MediaPathConfig, and a few small string
 * helpers sit alongside.
 */
package com.mm.android.easy4ip.appmanager;

import android.net.Uri;

import com.mm.android.mobilecommon.utils.DateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileHelper {
    /**
     * Creates, one level per call, each folder named before a slash, nested under file (or
     * relative when file is null). The text after the last slash is never made a folder. Tracing
     * "a/b/c.jpg": "a" is created, the call recurses with "b/c.jpg" under a and creates "a/b",
     * then "c.jpg" has no slash and returns false. Only this level's result is returned; the
     * recursive results are not used.
     */
    public static boolean createDirectories(File file, String string) {
        int pos = string.indexOf("/");

        if (pos == -1) {
            return false;

        } else {
            // One leading slash is dropped before the first segment is read.
            if (pos == 0) {
                string = string.substring(1, string.length());
                pos = string.indexOf("/");
            }

            String name = string.substring(0, pos);

            File ndir;
            if (file == null) {
                ndir = new File(name);
            } else {
                ndir = new File(file.getPath() + "/" + name);
            }

            if (!ndir.exists()) {
                boolean res = ndir.mkdir();
                if (!res) {
                    return false;
                }
            }

            if (pos < string.length() - 1) {
                string = string.substring(pos + 1, string.length());
                createDirectories(ndir, string);
            }

            return true;
        }
    }

    public static String getSnapshotPath(String deviceId, String channelIdx) {
        return MediaPathConfig.getDeviceCoverDir() + deviceId + "_" + channelIdx + ".jpg";
    }

    public static String[] createLocalMediaPaths(String channelIdx) {
        return createMediaPaths(channelIdx, "L");
    }

    public static String createSnapshotName() {
        Date date = new Date();
        // Second precision, so two snapshots taken in the same second get the same name.
        SimpleDateFormat format = DateUtils.createUsFormat("yyyyMMddHHmmss");
        return MediaPathConfig.getCaptureDir() + format.format(date) + ".jpg";
    }

    public static String[] createMediaPaths(String channelIdx, String mediaFileType) {
        String[] mediaPaths = new String[2];
        Date date = new Date();
        SimpleDateFormat format = DateUtils.createUsFormat("yyyyMMddHHmmssSSS");
        SimpleDateFormat format1 = DateUtils.createUsFormat("MMddHHmmss");
        // getYear counts from 1900; the value is that minus 115, plus 1, zero-padded to at least
        // two digits.
        String reserve = String.format("%02d", date.getYear() - 115 + 1);
        String mediasPath = MediaPathConfig.getRecordDir();
        // The name is timestamp_channel_type_0_typeReserveMMddHHmmss. The .mp4 and .jpg share this
        // base name, so each thumbnail pairs with its recording.
        mediasPath = mediasPath + format.format(date) + "_" + channelIdx + "_" + mediaFileType + "_0_" + mediaFileType + reserve + format1.format(date);
        mediaPaths[0] = mediasPath + ".mp4";
        mediaPaths[1] = mediasPath + ".jpg";
        createDirectories(null, mediaPaths[0]);
        createDirectories(null, mediaPaths[1]);
        return mediaPaths;
    }

    public static String replaceChannelInPath(String path, int channel) {

        String prefix = MediaPathConfig.getRecordDir();

        int startIndex = prefix.length();
        // path must be created in createMediaPaths
        if (path == null){
            return "default";
        }
        // Splits only the part after the record folder. files[3] is the fourth underscore field,
        // the one createMediaPaths writes as "0". For example, "T_2_L_0_Lx" with channel 5 becomes
        // "T_2_L_5_Lx". A name with fewer than four fields throws ArrayIndexOutOfBoundsException.
        String[] files = (path).substring(startIndex).split("_");
        files[3] = String.valueOf(channel);
        StringBuffer buffer = new StringBuffer();
        for (String file : files) {
            buffer.append(file + "_");
        }
        return path.replace(path.substring(startIndex), buffer.substring(0, buffer.length() - 1));
    }

    /**
     * The path of a file named fileName in the folder filePrefix (the folder is created).
     */
    public static String getFilePath(String filePrefix, String fileName) {
        // filePrefix is joined to the name without a separator, so it must already end with one.
        new File(filePrefix).mkdirs();
        return filePrefix + fileName;
    }

    /**
     * The folder that the app's media folders are under.
     */
    public static String getRootPath() {
        return MediaPathConfig.getRootDir();
    }

    /**
     * Scheme, host, path and query of an address (each null when the address has none).
     */
    public static String[] parseUrlParts(String url) {
        Uri uri = Uri.parse(url);
        return new String[]{uri.getScheme(), uri.getHost(), uri.getPath(), uri.getQuery()};
    }

    /**
     * The text cut to its first maxLength characters; "" for null.
     */
    public static String truncateText(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        // A negative maxLength makes substring throw; 0 gives "".
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
