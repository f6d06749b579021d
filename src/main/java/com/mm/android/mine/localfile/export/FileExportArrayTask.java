/*
 * Saves each listed path to the gallery as a video on an AsyncTask worker thread, then reports to
 * an ExportListener on the UI thread: status 3 if the failed flag is set, 0 otherwise, or 2 when
 * cancelled. A second, callback-driven chain exports files one at a time into outputDir: exportAt
 * copies or converts the file at an index, and ExportCallback advances currentIndex and calls
 * exportAt again on completion or failure. The fields doneSize, totalSize and fileSizes turn each
 * file's percentage into an overall one, sent through publishProgress to onProgressUpdate.
 */
package com.mm.android.mine.localfile.export;

import android.content.Context;
import android.os.AsyncTask;

import com.mm.android.mine.localfile.convert.ConvertListenerAdapter;
import com.mm.android.mine.localfile.convert.VideoConverter;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileExportArrayTask extends AsyncTask<Integer, Integer, Integer> {

    public interface ExportListener{
        void onExportProgress(float progress);
        void onExportStatus(int state, int total, int finished);
    }
    private Context context;
    private ArrayList<String> paths;
    private String outputDir;
    private VideoConverter exporter;
    private ConvertListenerAdapter callback;
    private ExportListener listener;

    /**
     * Per-index weights read as fileSizes.get(currentIndex), so it needs an entry for each path
     * before the callback chain runs.
     */
    private ArrayList<Long> fileSizes = new ArrayList<Long>();
    private int currentIndex;
    private double totalSize, doneSize;
    private boolean failed = false;
    private int total, finished;

    /**
     * Keeps the caller's list, not a copy; total is fixed at its size here.
     */
    public FileExportArrayTask(ArrayList<String> paths, Context context, String outputDir, ExportListener listener){
        this.paths = paths;
        this.outputDir = outputDir;
        this.context = context;
        exporter = new VideoConverter();
        callback = new ExportCallback();
        this.listener = listener;
        total = paths.size();
        finished = 0;
    }

    private void exportAt(int index) {

        if(index >= paths.size())return;
        String filepath = paths.get(index);

        // Takes the text between the last slash and the last dot, so "/sd/clip.dav" gives "clip";
        // with no dot after the last slash, substring throws.
        String name = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.lastIndexOf("."));
        if (FileMediaUtils.isMp4(filepath)){
            String outPath = outputDir + File.separator + name + ".mp4";
            copyFile(callback, filepath, outPath);
        }else exporter.convert(callback,filepath,outputDir,name);
    }

    private class ExportCallback extends ConvertListenerAdapter{

        @Override
        public void onConvertProgressed(int progress) {
            if(currentIndex >= paths.size())return;
            // A finished file adds its full weight to doneSize and starts the next one, nested
            // inside any running copy loop.
            if(progress >= 100){
                doneSize += fileSizes.get(currentIndex);
                currentIndex++;
                exportAt(currentIndex);
            }
            if(currentIndex < paths.size()){
                // Example: weights 40 and 60, totalSize 100, second file at 50 gives (40 +
                // 60*50/100) / 100 * 100 = 70.
                int result = (int)(((doneSize + fileSizes.get(currentIndex)*progress/100)/totalSize) * 100);
                publishProgress(result);
            }else{
                exporter.cancelConvert();
            }
        }

        @Override
        public void onConvertFailed(int state) {
            // 2 marks the export as failed, 7 cancels it, 5 and 6 count a finished file
            switch (state){
                case 2:
                    failed = true;
                    break;
                case 7:
                    cancel(true);
                    if(listener != null)listener.onExportStatus(1, total, finished);
                    break;
                case 5:
                case 6:
                    finished++;
                    // Final status is sent once the reporting file is at or past the last index: 3
                    // after any state 2, else 0.
                    if(currentIndex >= paths.size() - 1 && listener != null){
                        if(failed){
                            listener.onExportStatus(3, total, finished);
                        }else{
                            listener.onExportStatus(0, total, finished);
                        }
                    }
                    break;
            }
            // Every state moves on to the next file, so one failure does not stop the rest.
            if(currentIndex < paths.size()){
                doneSize += fileSizes.get(currentIndex);
                currentIndex++;
                exportAt(currentIndex);
            }
        }
    }

    /**
     * Copies in 1024-byte chunks, reporting a percentage capped at 100 after each; a missing or
     * empty source triggers no callback.
     */
    public static void copyFile(ConvertListenerAdapter callback, String oldPath, String newPath){
        File from = new File(oldPath);
        float allLength = from.length();
        if(from.exists() && allLength > 0){
            InputStream is = null;
            OutputStream os = null;
            try { // 读入原文件
                is = new FileInputStream(oldPath);
                os = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int length;
                float hasReadLength = 0;//已读取长度
                while ( (length = is.read(buffer))!=-1 ) {
                    hasReadLength += length;
                    os.write(buffer, 0, length); // 将读取的输出到新文件
                    // A 2048-byte file reports 50 after the first chunk, then 100.
                    int ratio = (int) (hasReadLength/allLength*100);
                    ratio = ratio > 100 ? 100 : ratio;
                    callback.onConvertProgressed(ratio);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onConvertFailed(6);
            } finally {
                try {
                    if (is != null) is.close();
                    if (os != null) os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected Integer doInBackground(Integer... params) {

        // This first call runs on the worker thread, not the UI thread.
        listener.onExportProgress(0);
        for(String path : paths){

            FileMediaUtils.saveVideoToGallery(context, path);
        }

        return null;
    }

    @Override
    protected void onCancelled(Integer result) {
        // Runs on the UI thread instead of onPostExecute; after state 7 the listener sees 1, then
        // 2.
        listener.onExportStatus(2, total, finished);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(failed){
            listener.onExportStatus(3, total, finished);
        }else{
            listener.onExportStatus(0, total, finished);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Drops progress arriving after cancellation.
        if(isCancelled())return;
        listener.onExportProgress(values[0]);
    }
}
