/*
 * Moves media files between app storage, the file system and the device gallery. It copies assets
 * into a directory, gathers image or video paths from directories in descending name order, pairs
 * each path with a MediaStore thumbnail path, and groups files by a date read from the first eight
 * characters of their names. It saves to the gallery by scanning the file in place below API 29,
 * and from API 29 by inserting a DCIM MediaStore row and streaming the file into it. The
 * collecting methods append to lists and maps the caller passes in, so those must be non-null and
 * may already hold entries.
 */
package com.mm.android.mobilecommon.files.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.LogUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FileMediaUtils {
    /**
     * Creates the target directory with its parents if needed and overwrites an existing file of
     * the same name. It returns true only after the whole asset has been copied, and returns false
     * on any IOException.
     */
    public static boolean copyAsset(Context context, String assetName, String targetDir) {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            File file = new File(targetDir);
            if (!file.exists() && !file.mkdirs()) {
                return false;
            }
            File targetFile = new File(file, assetName);
            if (!targetFile.exists() && !targetFile.createNewFile()) {
                return false;
            }
            inputStream = context.getAssets().open(assetName);
            fileOutputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream; any non-positive count ends the copy.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void collectVideoThumbs(Context context, String dirPath, List<String> videoPaths, List<String> coverPaths, List<String> thumbPaths, String suffix, String otherSuffix, String coverSuffix) {
        // Recording the list size first means only the videos appended by this call get a cover
        // and thumbnail entry. From that index on, videoPaths, coverPaths and thumbPaths stay
        // index-aligned. Files matching otherSuffix are appended before those matching suffix.
        int start = videoPaths.size();
        collectFiles(dirPath, videoPaths, otherSuffix);
        collectFiles(dirPath, videoPaths, suffix);
        for (int i = start; i < videoPaths.size(); i++) {
            String path = videoPaths.get(i);
            LogUtils.debug("0607", "videoPath1111:::" + path);
            int dotIndex = videoPaths.get(i).lastIndexOf(".");
            // The cover path replaces everything from the last dot with coverSuffix: "/d/a.mp4"
            // with ".jpg" becomes "/d/a.jpg".
            String baseName = videoPaths.get(i).substring(0, dotIndex);
            StringBuilder sb = new StringBuilder();
            sb.append(baseName);
            sb.append(coverSuffix);
            String coverPath = sb.toString();
            coverPaths.add(coverPath);
            // The thumbnail is looked up for the cover path, not the video; when nothing is found
            // the cover path itself is stored.
            thumbPaths.add(findThumbnail(context, coverPath));
        }
    }

    public static void groupFilesByDate(Context context, String dirPath, List<String> paths, List<String> thumbPaths, Map<String, List<String>> groups, final String suffix, final String otherSuffix) {
        if (dirPath == null) {
            return;
        }
        // Only names ending with either suffix are accepted, in lower case, so the suffixes must
        // be lower case to match.
        File[] files = new File(dirPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().toLowerCase().endsWith(suffix) || file.getName().toLowerCase().endsWith(otherSuffix);
            }
        });
        if (files == null) {
            return;
        }
        // Descending path order puts names that start with a later date first and keeps files of
        // the same date next to each other, which the grouping loop below depends on.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return file2.compareTo(file1);
            }
        });
        ArrayList<String> group = new ArrayList<>();
        String currentDate = "";
        int length = files.length;
        for (int i = 0; i < length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                // Files in a matching subdirectory are added to paths only, with no thumbnail
                // entry and no date group.
                collectFiles(file.getPath(), paths, suffix);
                collectFiles(file.getPath(), paths, otherSuffix);
            } else {
                paths.add(file.getPath());
                thumbPaths.add(findThumbnail(context, file.getPath()));
                String path = file.getPath();
                String dateFromName = dateFromName(path);
                if (TextUtils.isEmpty(currentDate)) {
                    currentDate = dateFromName;
                }
                // When the date changes, the finished group is stored under the previous date and
                // a new group starts. Two files dated D1 followed by one dated D2 yield D1→[a, b]
                // and then, at the last element, D2→[c].
                if (dateFromName.equals(currentDate)) {
                    group.add(path);
                } else {
                    groups.put(currentDate, group);
                    group = new ArrayList<>();
                    group.add(path);
                }
                // The current group is flushed only when the last array element is a plain file.
                if (i == length - 1) {
                    groups.put(dateFromName, group);
                }
                currentDate = dateFromName;
            }
        }
    }

    public static void collectFiles(String dirPath, final List<String> list, final String suffix) {
        if (dirPath == null) {
            return;
        }
        File[] files = new File(dirPath).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // A name that merely contains the suffix also passes, so a directory whose name
                // contains it is entered recursively, while other directories are skipped.
                return file.getName().toLowerCase().endsWith(suffix) || file.getName().toLowerCase().contains(suffix);
            }
        });
        if (files == null) {
            return;
        }
        // Same descending name order as groupFilesByDate; matching files are appended after
        // anything already in the list.
        Arrays.sort(files, (file1, file2) -> file2.compareTo(file1));
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file.getPath(), list, suffix);
            } else {
                list.add(file.getPath());
            }
        }
    }

    // Builds "yyyy-MM-dd" from the first eight characters of the file name.
    public static String dateFromName(String path) {
        // Reads the name after the last slash as four, two and two characters: a name
        // "abcdefgh.jpg" gives "abcd-ef-gh". Names shorter than eight characters throw
        // StringIndexOutOfBoundsException.
        int start = path.lastIndexOf("/") + 1;
        int monthStart = start + 4;
        String year = path.substring(start, monthStart);
        int dayStart = start + 6;
        return year + "-" + path.substring(monthStart, dayStart) + "-" + path.substring(dayStart, start + 8);
    }

    private static String findThumbnail(Context context, String path) {
        String selection = "_data = ?";
        ContentResolver contentResolver = context.getContentResolver();
        // The first query finds the image row whose _data column equals the path. If either query
        // returns a null cursor or no row, the path itself comes back.
        Cursor imageCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, selection, new String[]{path}, null);
        if (imageCursor == null) {
            return path;
        }
        // When no image row exists, -1 is put into the selection, so the thumbnail query matches
        // only a row with image_id -1.
        String thumbSelection = "image_id = '" + (imageCursor.moveToFirst() ? imageCursor.getInt(imageCursor.getColumnIndex("_ID")) : -1) + "'";
        imageCursor.close();
        Cursor thumbCursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_data"}, thumbSelection, null, null);
        if (thumbCursor == null) {
            return path;
        }
        String thumbPath = thumbCursor.moveToFirst() ? thumbCursor.getString(thumbCursor.getColumnIndex("_data")) : path;
        thumbCursor.close();
        return thumbPath;
    }

    public static boolean isMp4(String path) {
        // The contains test already covers endsWith: ".mp4" anywhere in the path, in any case,
        // matches. A null path throws.
        return path.toLowerCase().endsWith(".mp4") || path.toLowerCase().contains(".mp4");
    }

    public static void saveImageToGallery(final Context context, final String path) {
        if (path == null) {
            return;
        }
        String[] parts = path.split("/");
        // The display name is the text after the last slash.
        String displayName = parts[parts.length - 1];
        // Below API 29 the file stays where it is and the media scanner indexes it; the completion
        // callback does nothing.
        if (Build.VERSION.SDK_INT < 29) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                }
            });
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
        ContentResolver contentResolver = context.getContentResolver();
        // A null Uri means no row was created, so there is nothing to write or remove.
        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (insert == null) {
            return;
        }
        try (OutputStream openOutputStream = contentResolver.openOutputStream(insert);
             FileInputStream fileInputStream = new FileInputStream(path)) {
            // FileUtils.copy is available only from API 29, which the branch above guarantees. On
            // any failure the new row is deleted so no empty gallery entry is left.
            FileUtils.copy(fileInputStream, openOutputStream);
            LogUtils.info("225650", "数据导出");
        } catch (Exception e) {
            e.printStackTrace();
            contentResolver.delete(insert, null, null);
        }
    }

    public static void saveVideoToGallery(final Context context, final String path) {
        if (path == null) {
            return;
        }
        String[] parts = path.split("/");
        String displayName = parts[parts.length - 1];
        if (Build.VERSION.SDK_INT < 29) {
            // Every video is registered as video/3gp whatever its real extension, both for the
            // scanner and for the MediaStore row.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, new String[]{"video/3gp"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                }
            });
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", "video/3gp");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
        ContentResolver contentResolver = context.getContentResolver();
        // The row goes into the video collection under DCIM; the copy and the cleanup on failure
        // below work as in saveImageToGallery.
        Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (insert == null) {
            return;
        }
        try (OutputStream openOutputStream = contentResolver.openOutputStream(insert);
             FileInputStream fileInputStream = new FileInputStream(path)) {
            FileUtils.copy(fileInputStream, openOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            contentResolver.delete(insert, null, null);
        }
    }
}
