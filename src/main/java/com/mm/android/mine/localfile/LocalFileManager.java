/*
 * Keeps in-memory lists of the app's saved pictures and recorded videos, and the operations that
 * change them. loadImages and loadVideos rebuild the lists from the picture directory and the
 * record directory through FileMediaUtils. refresh runs both loaders, and addFiles reruns only the
 * loader for each kind of path it is given. The delete methods remove entries from the lists and
 * the files from disk. The getters hand out the live lists themselves, so any holder sees each
 * reload or delete. Every caller of getInstance gets the same instance and therefore the same
 * lists.
 */
package com.mm.android.mine.localfile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.base.common.context.AppContextHolder;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalFileManager {
    /**
     * volatile so that the double-checked locking in getInstance shows other threads a fully built
     * instance.
     */
    private static volatile LocalFileManager instance;
    /**
     * Picture paths grouped by the key that FileMediaUtils.dateFromName gives for a file name.
     * groupFilesByDate fills it and deleteImages prunes it.
     */
    private final Map<String, List<String>> pathsByDir = new HashMap<>();
    /**
     * Filled together with imageUris by groupFilesByDate, and cleared together with it in
     * loadImages.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private final ArrayList<String> imageUris = new ArrayList<>();
    /**
     * videoPaths, videoCoverPaths and videoThumbPaths are each filled by loadVideos from their own
     * collected list. Each is filtered on its own, keeping entries whose parseSequence is above 0.
     */
    private final ArrayList<String> videoPaths = new ArrayList<>();
    private final ArrayList<String> videoCoverPaths = new ArrayList<>();
    private final List<String> videoThumbPaths = new ArrayList<>();

    // Fourth "_"-separated part of the file name below the video directory; 0 if missing or not a number
    private static int parseSequence(String videoPath) {
        int t = 0;
        // The path must start with the record directory, because that prefix is cut by length.
        // With "/rec/" and "/rec/a_b_c_12_d.dav" this leaves "a_b_c_12_d.dav", whose fourth part
        // "12" is the sequence. A path shorter than the directory makes substring throw.
        String file = videoPath.substring(ProviderRouter.getAppProvider().getRecordDirectory()
                .length());
        String[] words = file.split("_");
        if (words.length > 3) {
            try {
                t = Integer.valueOf(words[3]);
            } catch (NumberFormatException e) {
                t = 0;
            }
        }
        return t;
    }

    /**
     * Returns the third "_"-separated part of the name below the record directory, after ".jpg" is
     * removed; it returns "L" when there are fewer than three parts. For example, "a_b_E1_3.dav"
     * below that directory gives "E1", which isEncryptedName accepts.
     */
    public static String getFileKind(String videoPath){
        String file = videoPath.substring(ProviderRouter.getAppProvider().getRecordDirectory()
                .length()).replace(".jpg","");
        String[] words = file.split("_");
        if (words.length > 2) {
            return words[2];
        }

        return "L";
    }

    /**
     * Creates the single shared instance lazily with double-checked locking. Its lists stay empty
     * until a load method runs.
     */
    public static LocalFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalFileManager.class) {
                if (instance == null) {
                    instance = new LocalFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * Finds the MediaStore thumbnail of a picture in two queries: first the image row whose data
     * column equals path, then the thumbnail row whose image_id is that row's id. It falls back to
     * path itself when either query returns no cursor or the second finds no row. If the first
     * query finds no row, the id stays -1 for the second query.
     */
    private String queryThumbnailPath(Context context, String path) {
        String path_id_table = MediaStore.Images.Media._ID;
        String path_data_table = MediaStore.Images.Media.DATA;
        int path_id = -1;
        String selection = "_data = ?";
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{path_id_table},
                selection, new String[]{path}, null);
        if (cursor == null) {
            return path;
        }
        if (cursor.moveToFirst()) {
            path_id = cursor.getInt(cursor.getColumnIndex("_ID"));
        }
        cursor.close();
        selection = "image_id = '" + path_id + "'";
        cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{path_data_table}, selection, null, null);
        if (cursor == null) {
            return path;
        }
        String thumbnail_path = path;
        if (cursor.moveToFirst()) {
            thumbnail_path = cursor.getString(cursor.getColumnIndex("_data"));
        }
        cursor.close();
        return thumbnail_path;
    }

    /**
     * Pairs with getFileKind: a kind such as "E1" counts, while "L" or null does not.
     */
    public static boolean isEncryptedName(String fileKind){
        return fileKind != null && fileKind.startsWith("E");
    }

    /**
     * paths and uris are read in pairs by index, so uris needs at least as many entries as paths.
     * A pair whose file no longer exists is skipped, and the lists and the date group keep it.
     */
    public void deleteImages(List<String> paths, List<String> uris) {
        for (int i=0; i < paths.size(); i++) {
            String path = paths.get(i);
            String uri = uris.get(i);
            File f = new File(path);
            if (f.exists()) {
                imagePaths.remove(path);
                f.delete();
                String date = FileMediaUtils.dateFromName(path);
                // Looks up the group with the same dateFromName key used when grouping, so the
                // path leaves both the flat list and its group.
                pathsByDir.get(date).remove(path);
                imageUris.remove(uri);
            }
        }
    }

    /**
     * Takes in files the app has just saved: each list they belong to (videos for a file under the
     * record directory, pictures otherwise) is read again from its directory.
     */
    public void addFiles(List<String> paths) {
        String videoDir = ProviderRouter.getAppProvider().getRecordDirectory();
        boolean images = false;
        boolean videos = false;
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            // Paths are sorted by prefix only. One match of a kind reloads that whole list instead
            // of adding single entries.
            if (path.startsWith(videoDir)) {
                videos = true;
            } else {
                images = true;
            }
        }
        if (images) {
            loadImages();
        }
        if (videos) {
            loadVideos();
        }
    }

    /**
     * Unlike deleteImages, this updates the lists for every path, whether or not the file is still
     * on disk.
     */
    public void deleteVideos(ArrayList<String> paths) {
        for (String path : paths) {
            File video = new File(path);
            // The cover shares the video's name up to ".mp" or ".dav" with ".jpg" added, e.g.
            // "x_1.mp4" or "x_1.dav" gives "x_1.jpg"; names without either keep the whole path.
            String thumbnail_path[] = path.split("\\.mp|\\.dav");
            File cover = new File(thumbnail_path[0] + ".jpg");
            videoPaths.remove(path);
            videoCoverPaths.remove(thumbnail_path[0] + ".jpg");
            // The thumbnail list holds MediaStore thumbnail paths, so the entry to remove is found
            // by querying MediaStore for the cover. The query falls back to the cover path when no
            // thumbnail is found.
            videoThumbPaths.remove(queryThumbnailPath(AppContextHolder.getContext(), thumbnail_path[0] + ".jpg"));
            if (video.exists()) {
                video.delete();
            }
            if (cover.exists()) {
                cover.delete();
            }
        }
    }

    public String getImagePath(int i) {
        return imagePaths.get(i);
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<String> getPathsInDir(String date) {
        return pathsByDir.get(date);
    }

    public List<String> getImageUris() {
        return imageUris;
    }

    /**
     * Returns the URIs at set bits, walking from the last index down, so the result is in reverse
     * list order; bits past the list are ignored. BitSet.size() counts the bits of space the set
     * uses, not the bits that are set, so the check compares capacity with list length.
     */
    public ArrayList<String> getSelectedImageUris(BitSet mSelectionState) {
        if (mSelectionState.size() < imageUris.size()) {
            throw new IllegalStateException(
                    "exception compare selected state size & path list size");
        }
        ArrayList<String> uris = new ArrayList<String>();
        for (int i = imageUris.size() - 1; i >= 0; i--) {
            if (mSelectionState.get(i)) {
                uris.add(imageUris.get(i));
            }
        }
        return uris;
    }

    /**
     * Same size check and reverse-order walk as getSelectedImageUris, over imagePaths.
     */
    public List<String> getSelectedImagePaths(BitSet mSelectionState) {
        if (mSelectionState.size() < imagePaths.size()) {
            throw new IllegalStateException(
                    "exception compare selected state size & path list size");
        }
        List<String> paths = new ArrayList<String>();
        for (int i = imagePaths.size() - 1; i >= 0; i--) {
            if (mSelectionState.get(i)) {
                paths.add(imagePaths.get(i));
            }
        }
        return paths;
    }

    /**
     * Same walk over videoPaths. With bits 0 and 2 set on three videos, the result is [video 2,
     * video 0].
     */
    public ArrayList<String> getSelectedVideoPaths(BitSet mSelectionState) {
        if (mSelectionState.size() < videoPaths.size()) {
            throw new IllegalStateException(
                    "exception compare selected state size & path list size");
        }
        ArrayList<String> paths = new ArrayList<>();
        for (int i = videoPaths.size() - 1; i >= 0; i--) {
            if (mSelectionState.get(i)) {
                paths.add(videoPaths.get(i));
            }
        }
        return paths;
    }

    public List<String> getVideoPaths() {
        return videoPaths;
    }

    public List<String> getVideoCoverPaths() {
        return videoCoverPaths;
    }

    public List<String> getVideoThumbPaths() {
        return videoThumbPaths;
    }

    /**
     * Reloads videos before pictures, and each loader clears its own lists first.
     */
    public void refresh() {
        loadVideos();
        loadImages();
    }

    public void loadImages() {
        // Clears only the two flat lists; pathsByDir is handed to groupFilesByDate as it stands.
        imagePaths.clear();
        imageUris.clear();

        FileMediaUtils.groupFilesByDate(AppContextHolder.getContext(),
                ProviderRouter.getAppProvider().getImageDirPath(),
                imagePaths,
                imageUris,
                pathsByDir, ".jpg", ".gif");
    }

    public void loadVideos() {
        videoPaths.clear();
        videoCoverPaths.clear();
        videoThumbPaths.clear();

        ArrayList<String> allVideos = new ArrayList<>();
        ArrayList<String> allCovers = new ArrayList<>();
        ArrayList<String> allThumbs = new ArrayList<>();

        // Collects from the record directory into temporary lists, with the suffixes .dav, .mp4
        // and .jpg. Only entries that pass the sequence filter below reach the shared lists.
        FileMediaUtils.collectVideoThumbs(AppContextHolder.getContext(), ProviderRouter.getAppProvider().getRecordDirectory(), allVideos,
                allCovers, allThumbs, ".dav", ".mp4", ".jpg");
        for (String videoPath : allVideos) {
            // A name without a numeric fourth part gets sequence 0 and is left out.
            if (parseSequence(videoPath) > 0) {
                videoPaths.add(videoPath);
            }
        }
        for (String coverPath : allCovers) {
            if (parseSequence(coverPath) > 0) {
                videoCoverPaths.add(coverPath);
            }
        }
        for (String thumbPath : allThumbs) {
            if (parseSequence(thumbPath) > 0) {
                videoThumbPaths.add(thumbPath);
            }
        }
    }
}
