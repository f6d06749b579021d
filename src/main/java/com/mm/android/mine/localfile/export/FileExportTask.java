/*
 * Saves each listed path to the gallery as an image on an AsyncTask worker thread, then tells the
 * ExportListener on the UI thread: 3 if failed was set, 0 otherwise, or 2 after cancellation.
 * Separately, exportAt and ExportCallback form a sequential chain: exportAt copies or converts one
 * file into outputDir, and each progress or failure event advances currentIndex and calls exportAt
 * for the next path. Overall progress is the per-file percentage weighted by fileSizes against
 * totalSize, published to onProgressUpdate.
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
import java.util.List;

public class FileExportTask extends AsyncTask<Integer, Integer, Integer> {

    public interface ExportListener{
        void onExportProgress(float progress);
        void onExportStatus(int state, int total, int finished);
    }
    private Context context;
    private List<String> paths;
    private String outputDir;
    private VideoConverter exporter;
    private ConvertListenerAdapter callback;
    private ExportListener listener;

    /**
     * Weights indexed like paths; the callback reads the entry at currentIndex, so every path
     * needs one before exporting starts.
     */
    private List<Long> fileSizes = new ArrayList<Long>();
    private int currentIndex;
    private boolean failed = false;
    private double totalSize, doneSize;
    private int total, finished;

    /**
     * The list is held by reference and total is taken from its size once, here.
     */
    public FileExportTask(List<String> paths, Context context, String outputDir, ExportListener listener){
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

        // The output name is the part between the last slash and the last dot, so "/data/pic.jpg"
        // gives "pic"; a path without a dot after its last slash makes substring throw.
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
            // At 100 the file's whole weight joins doneSize and the next export starts
            // immediately, inside the caller's loop when copying.
            if(progress >= 100){
                doneSize += fileSizes.get(currentIndex);
                currentIndex++;
                exportAt(currentIndex);
            }
            if(currentIndex < paths.size()){
                // Example: weights 30 and 70, totalSize 100, second file at 40 gives (30 +
                // 70*40/100) / 100 * 100 = 58.
                int result = (int)(((doneSize + fileSizes.get(currentIndex)*progress/100)/totalSize) * 100);
                publishProgress(result);
            }else{
                exporter.cancelConvert();
            }
        }

        @Override
        public void onConvertFailed(int state){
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
                    // Only the report from the last index sends a final status: 3 if state 2
                    // occurred earlier, otherwise 0.
                    if(currentIndex >= paths.size() - 1 && listener != null){
                        if(failed){
                            listener.onExportStatus(3, total, finished);
                        }else{
                            listener.onExportStatus(0, total, finished);
                        }
                    }
                    break;
            }
            // Whatever the state, the next path is started, so a failed file is skipped, not
            // retried.
            if(currentIndex < paths.size()){
                doneSize += fileSizes.get(currentIndex);
                currentIndex++;
                exportAt(currentIndex);
            }
        }
    }

    /**
     * Copies 1024 bytes at a time and reports the read percentage, capped at 100; a missing or
     * empty source produces no callback.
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
                    // A 3072-byte file reports 33, 66 and then 100 after its three chunks.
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

        // Called from the worker thread, not the UI thread.
        listener.onExportProgress(0);
        for(String path : paths){

            FileMediaUtils.saveImageToGallery(context, path);
        }

        return null;
    }

    @Override
    protected void onCancelled(Integer result) {
        // Replaces onPostExecute once cancel ran; state 7 leads the listener to receive 1 and then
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
        // Progress published before cancellation but delivered after it is ignored.
        if(isCancelled())return;
        listener.onExportProgress(values[0]);
    }
}
