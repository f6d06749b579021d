/*
 * Builds, parses and rewrites record file paths under the app's record directory, where each name
 * is a sequence of underscore-separated fields. The builders write a creation timestamp, a name, a
 * tag, an index of 0 and an extra part ending in a two-digit year code and a MMddHHmmss suffix.
 * They return matching .mp4 and .jpg paths and create the parent directories. The parsers remove
 * the record-directory prefix by its length and read fields by position: 1 is the name, 2 the
 * type, 3 the index, and 4 onward the extra part, so paths passed to them must start with that
 * directory.
 */
package com.mm.android.playmodule.utils;

import android.os.Environment;

import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RecordFileNames {
    private static final String externalStoragePath;
    public static final String downloadTmpDir;

    static {
        // Both values are computed once when the class loads, so later changes to the storage
        // location are not picked up.
        externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        downloadTmpDir = externalStoragePath + "/LorreNoDownloadTmp/";
    }

    /**
     * 创建多级目录
     * @param file 父目录，可为 null
     * @param dirName 多级目录名
     */
    public static void createDirectories(File file, String dirName) {
        // Each call handles the text up to the next "/", makes that directory if needed, and
        // recurses on the rest. A last segment with no "/" after it is taken as a file name and is
        // not created.
        int index = dirName.indexOf("/");
        if (index == -1) return;
        if (index == 0) {
            dirName = dirName.substring(index+1, dirName.length());
            index = dirName.indexOf("/");
        }
        String name = dirName.substring(0, index);
        File tmp;
        if (file == null)
            tmp = new File(name);
        else
            tmp = new File(file.getPath() + "/" + name);

        // Stops the whole chain as soon as a directory cannot be made, so deeper levels are not
        // tried.
        if ((tmp.exists() == false) && (tmp.mkdir() == false)) {
            return;
        }

        // A string ending in "/" right after this segment ends the recursion here.
        if (index < dirName.length()-1) {
            createDirectories(tmp, dirName.substring(index+1, dirName.length()));
        }
    }

    public static String mp4ToJpgName(String mp4FileName) {
        // Replaces every ".mp4" in the string, not only the extension.
        return mp4FileName.replace(".mp4", ".jpg");
    }

    private static String getSecondField(String recordName) {
        String[] recordNameSplit = recordName.split("_");
        // A name with no underscore has a single field and yields "".
        if (recordNameSplit.length > 1)
            return recordNameSplit[1];
        return "";
    }

    public static String parseFieldFromPath(String filePath) {
        return getSecondField(filePath.substring(ProviderRouter.getAppProvider().getRecordDirectory().length()));
    }

    public static String findRecordFile(String field) {
        ArrayList<String> recordNames = new ArrayList<>();
        // Only .mp4 files in the record directory are searched.
        FileMediaUtils.collectFiles(ProviderRouter.getAppProvider().getRecordDirectory(), recordNames, ".mp4");

        for (String recordName : recordNames) {
            // Plain substring match, so the first collected path that contains the field anywhere
            // wins, and "" is returned when none does.
            if (recordName.contains(field))
                return recordName;
        }
        return "";
    }

    public static String[] buildRecordFilePaths(String name, String token, String category, String ni, long time) {
        String[] result = new String[2];
        Date now = new Date();
        Date date = new Date(time);
        SimpleDateFormat df0 = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        SimpleDateFormat df2 = new SimpleDateFormat("MMddHHmmss", Locale.US);

        // getYear() counts from 1900, so this is the year minus 2014, zero-padded: a getYear() of
        // 120 gives 6, written "06".
        String prefixStr = String.format(Locale.US, "%02d", date.getYear()-115+1);
        // Field 0 is the current time to the millisecond, and the time argument only shapes the
        // suffix. The result splits as [now, name, "L", "0", "L"+token+category+ni+year
        // code+MMddHHmmss].
        String tmp = ProviderRouter.getAppProvider().getRecordDirectory() + df0.format(now) + "_" + name + "_L_0_L" + token + category + ni + prefixStr + df2.format(date);

        result[0] = tmp + ".mp4";
        result[1] = tmp + ".jpg";

        createDirectories(null, result[0]);
        createDirectories(null, result[1]);

        return  result;
    }

    private static int parseIndexField(String recordName) {
        String[] recordNameSplit = recordName.split("_");
        if (recordNameSplit.length > 3) {
            try {
                // A non-numeric or missing index field falls back to 0 rather than throwing.
                return Integer.valueOf(recordNameSplit[3]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static int getIndexFromPath(String filePath)
    {
        return parseIndexField(filePath.substring(ProviderRouter.getAppProvider().getRecordDirectory().length()));
    }

    public static String getTypeFromPath(String filePath)
    {
        // Calling ensureBaseDir also creates the record directory if it is absent. Only ".jpg" is
        // removed, so field 2 of an .mp4 path is read the same way.
        filePath = filePath.substring(ensureBaseDir().length()).replace(".jpg", "");
        String[] recordNameSplit = filePath.split("_");
        if (recordNameSplit.length > 2)
            return recordNameSplit[2];
        return "L";
    }

    public static String joinExtraFields(String recordName) {
        String mainName = "";
        recordName = recordName.replace(".mp4", "");
        String[] recordNameSplit = recordName.split("_");
        StringBuilder tmp = new StringBuilder();
        // Fields 0 to 3 (timestamp, name, tag, index) are skipped. For "T_cam_L_0_a_b.mp4" this
        // returns "a_b", and "" when there are four fields or fewer.
        for ( int i = 4; i < recordNameSplit.length; i++) {
            tmp.append(recordNameSplit[i]).append("_");
        }
        if (tmp.length() > 0) {
            mainName = tmp.substring(0, tmp.length()-1);
        }
        return mainName;
    }

    public static String getExtraFieldsFromPath(String filePath) {
        return joinExtraFields(filePath.substring(ProviderRouter.getAppProvider().getRecordDirectory().length()));
    }

    public static String joinNameAndExtraFields(String recordName) {
        String mainName = "";
        recordName = recordName.replace(".mp4", "");
        String[] recordNameSplit = recordName.split("_");
        StringBuilder tmp = new StringBuilder();
        try {
            // Field 1 comes first, followed by fields 4 onward: "T_cam_L_0_a_b.mp4" gives
            // "cam_a_b".
            if (recordNameSplit.length > 1)
                tmp.append(recordNameSplit[1]).append("_");

            for ( int i = 4; i < recordNameSplit.length; i++) {
                tmp.append(recordNameSplit[i]).append("_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the trailing "_" appended after the last field.
        if (tmp.length() > 0) {
            mainName = tmp.substring(0, tmp.length()-1);
        }
        return mainName;
    }

    public static String getNameFromPath(String filePath) {
        return joinNameAndExtraFields(filePath.substring(ProviderRouter.getAppProvider().getRecordDirectory().length()));
    }

    public static ArrayList<String> listNames(String path, String endStr) {
        ArrayList<String> recordFilePathes = new ArrayList<>();
        FileMediaUtils.collectFiles(path, recordFilePathes, endStr);
        // The prefix removed from each path is the record directory's length, not the length of
        // path, so path should lie under that directory.
        return toNames(recordFilePathes);
    }

    private static ArrayList<String> toNames(ArrayList<String> recordFilePathes) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : recordFilePathes) {
            result.add( getNameFromPath(path) );
        }
        return result;
    }

    public static ArrayList<String> listExtraFields(String path, String endStr) {
        ArrayList<String> recordFilePathes = new ArrayList<>();
        FileMediaUtils.collectFiles(path, recordFilePathes, endStr);
        return toExtraFields(recordFilePathes);
    }

    private static ArrayList<String> toExtraFields(ArrayList<String> recordFilePathes) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : recordFilePathes) {
            result.add( getExtraFieldsFromPath(path) );
        }
        return result;
    }

    public static String ensureBaseDir() {
        String path = ProviderRouter.getAppProvider().getRecordDirectory();
        File dir = new File(path);
        // The result of mkdirs is ignored, and the path is returned even if the directory could
        // not be made.
        if (dir.exists() == false)
            dir.mkdirs();
        return path;
    }

    public static String[] buildFilePaths(String name, String tag, long time) {
        // The tag is used as both the tag field and the extra part.
        return buildTimedFilePaths(name, tag, tag, time);
    }

    public static String[] buildTempFilePaths(String name, String tag, String extra) {
        String[] result = new String[2];
        Date now = new Date();
        SimpleDateFormat df0 = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        SimpleDateFormat df2 = new SimpleDateFormat("MMddHHmmss", Locale.US);

        // Unlike the timed builder, the current time fills the leading timestamp, the year code
        // and the suffix.
        String prefixStr = String.format(Locale.US, "%02d", now.getYear()-115+1);
        String tmp = ensureBaseDir() + df0.format(now) + "_" + name + "_" + tag + "_0_" + extra + prefixStr + df2.format(now);

        result[0] = tmp + ".mp4";
        result[1] = tmp + ".jpg";

        createDirectories(null, result[0]);
        createDirectories(null, result[1]);

        return  result;
    }

    public static String[] buildTimedFilePaths(String name, String tag, String extra, long time) {
        String[] result = new String[2];
        Date now = new Date();
        Date date = new Date(time);
        SimpleDateFormat df0 = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        SimpleDateFormat df2 = new SimpleDateFormat("MMddHHmmss", Locale.US);

        String prefixStr = String.format(Locale.US, "%02d", date.getYear()-115+1);
        // Example: name "cam", tag "M", extra "x" gives "<dir><17-digit now>_cam_M_0_x<year
        // code><MMddHHmmss>.mp4", with the suffix taken from time and formatted in the default
        // time zone.
        String tmp = ProviderRouter.getAppProvider().getRecordDirectory() + df0.format(now) + "_" + name + "_" + tag + "_0_" + extra + prefixStr + df2.format(date);

        result[0] = tmp + ".mp4";
        result[1] = tmp + ".jpg";

        createDirectories(null, result[0]);
        createDirectories(null, result[1]);

        return  result;
    }

    public static String buildMp4PathForDate(String sourcePath, String tag) {
        Date date0 = new Date();
        String recordName = sourcePath.substring(ensureBaseDir().length()).replace(".mp4", "");
        // When the name cannot be read as a date, the current time is used instead.
        Date date2 = DateUtils.parseDate(recordName, "yyyyMMddHHmmss");
        date0 = date2 == null ? date0 : date2;

        SimpleDateFormat df0 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The name field is left empty, which gives the double underscore, so the parsers read ""
        // as the name and "L" as the type.
        String tmp = ProviderRouter.getAppProvider().getRecordDirectory() + df0.format(date0) + "__L_0_" + tag;
        return tmp + ".mp4";
    }

    public static String withIndex(String filePath, int index) {
        int baseLen = ensureBaseDir().length();
        // The record directory is created even when the path is null.
        if (null == filePath) {
            return "default";
        }
        String recordName = filePath.substring(baseLen);
        String[] recordNameSplit = recordName.split("_");
        // The name must have at least four fields. "T_cam_L_0_x.mp4" with index 3 becomes
        // "T_cam_L_3_x.mp4", and the ".mp4" stays attached to the last field.
        recordNameSplit[3] = String.valueOf(index);

        StringBuilder tmp = new StringBuilder();
        for ( String field : recordNameSplit ) {
            tmp.append(field).append("_");
        }

        // String.replace swaps every occurrence of the name part within the full path.
        return filePath.replace(recordName, tmp.substring(0, tmp.length()-1));
    }

    public static String withExtraFields(String filePath, String fields) {
        String recordName = filePath.substring(ensureBaseDir().length()).replace(".mp4", "");
        String[] recordNameSplit = recordName.split("_");

        StringBuilder newName = new StringBuilder();
        // Keeps fields 0 to 3 and needs at least four of them. With fields "new",
        // "T_cam_L_0_old.mp4" becomes "T_cam_L_0_new.mp4".
        for( int i = 0; i < 4; i++ ) {
            newName.append(recordNameSplit[i]).append("_");
        }
        // The ".mp4" was removed only from the matched name, so the extension that follows it in
        // filePath is kept.
        return filePath.replace(recordName, newName.append(fields).substring(0));
    }
}
