/*
 * Exports a list of video files on an AsyncTask and reports back through ExportListener.
 * doInBackground reports progress 0 and passes each path to FileMediaUtils.saveVideoToGallery.
 * onPostExecute then reports result 3 if the error flag was set and 0 otherwise, while onCancelled
 * reports 2; each report carries the total and finished counts. A separate per-file chain, made of
 * processItem and ExportConvertListener, copies mp4 files or converts other formats into
 * outputDir. It advances currentIndex each time a file reaches 100 percent or its error arrives.
 */
package com.mm.android.iot_play_module.export;

import android.content.Context;
import android.os.AsyncTask;

import com.mm.android.iot_play_module.export.convert.ConvertCallback;
import com.mm.android.iot_play_module.export.convert.Converter;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ExportTask extends AsyncTask<Integer, Integer, Integer> {
    private Context context;
    private Converter converter;
    private ConvertCallback convertCallback;
    private ArrayList<String> filePaths;
    private String outputDir;
    private ExportListener listener;

    /**
     * completedSize sums the fileSizes entries of files already passed, and totalSize is the
     * divisor that turns this into a whole-job percentage.
     */
    private double totalSize;
    private double completedSize;
    private ArrayList<Long> fileSizes = new ArrayList<>();

    /**
     * Shared by processItem and the callback; the callback both reads it and advances it.
     */
    private int currentIndex;
    /**
     * Set only by error code 2, and read when the final result is reported.
     */
    private boolean hasError = false;
    private int totalCount;
    private int finishedCount;

    public ExportTask(ArrayList<String> filePaths, Context context, String outputDir, ExportListener listener) {
        this.filePaths = filePaths;
        this.outputDir = outputDir;
        this.context = context;
        converter = new Converter();
        convertCallback = new ExportConvertListener();
        this.listener = listener;
        totalCount = this.filePaths.size();
        finishedCount = 0;
    }

    /**
     * Copies the source to the destination in 1 KB chunks and reports a whole-number percentage
     * after each chunk. Any exception is reported as handleError(6), and both streams are closed
     * in finally.
     */
    public static void copyFile(ConvertCallback callback, String srcFileName,
                                String destFileName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            File srcFile=new File(srcFileName);
            float fileSize=srcFile.length();
            if (srcFile.exists()) {
                // A missing or empty source returns without any callback, so a waiting caller
                // receives neither progress nor an error.
                if(fileSize<=0){
                    return ;
                }
                is = new FileInputStream(srcFileName);
                os = new FileOutputStream(destFileName);

                byte[] buffer = new byte[1024];
                int count = 0;
                float progress=0f;
                while ((count = is.read(buffer)) != -1) {
                    progress=progress+count;
                    os.write(buffer, 0, count);
                    // For a 2500-byte file, reads of 1024, 1024 and 452 bytes give 40, 81 and 100.
                    // The clamp keeps float rounding from going past 100.
                    int percent=(int)(progress/fileSize*100);
                    percent=percent>100?100:percent;
                    callback.handleProgress(percent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.handleError(6);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 处理第currentIndex个文件：mp4直接复制到输出目录，其他格式转换为mp4
    private void processItem(int currentIndex) {

        // An index past the end stops the chain.
        if (currentIndex >= filePaths.size()) {
            return;
        }

        String filePath = filePaths.get(currentIndex);
        // Takes the text between the last '/' and the last '.', so "/a/b/clip.dav" gives "clip".
        // The path must contain a '.' after its last '/', or substring throws.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));

        // mp4 files are copied synchronously on the calling thread under the same base name. Other
        // formats go to the converter, which writes outputDir/fileName.mp4 and reports through the
        // same callback.
        if (FileMediaUtils.isMp4(filePath)) {
            filePath = outputDir + File.separator + fileName + ".mp4";
            copyFile(convertCallback, filePaths.get(currentIndex), filePath);
        } else {
            converter.convertVideo(convertCallback, filePaths.get(currentIndex), outputDir, fileName);
        }
    }

    /**
     * 后台线程方法，在另外的线程执行, 取消的时候不执行
     *
     * @param params
     * @return
     */
    @Override
    protected Integer doInBackground(Integer... params) {
        listener.onExportProgress(0);
        for (String filePath : filePaths) {
            FileMediaUtils.saveVideoToGallery(context, filePath);
        }
        return null;
    }

    /**
     * 执行完成后调用
     *
     * @param result
     */
    @Override
    protected void onPostExecute(Integer result) {
        if (hasError) {
            listener.onExportResult(3, totalCount, finishedCount);
        } else
            listener.onExportResult(0, totalCount, finishedCount);
    }

    /**
     * 在主线程，取消任务用
     *
     * @param integer
     */
    @Override
    protected void onCancelled(Integer integer) {
        listener.onExportResult(2, totalCount, finishedCount);
    }

    /**
     * 主要用于更新UI
     *
     * @param values
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        // Progress that arrives after cancellation is dropped.
        if (isCancelled()) {
            return;
        }
        listener.onExportProgress(values[0]);
    }

    private class ExportConvertListener extends ConvertCallback {

        @Override
        public void handleProgress(int progress) {
            if (currentIndex >= filePaths.size()) {
                return;
            }

            // At 100, the current file's size is added to completedSize and the next file is
            // started before the percentage is computed.
            if (progress >= 100) {
                completedSize += fileSizes.get(currentIndex);
                currentIndex++;
                processItem(currentIndex);

            }
            // The percentage counts finished files plus the current file's share. Once the index
            // passes the last file, the converter is stopped instead of publishing.
            if (currentIndex < filePaths.size()) {
                int percent = (int) ((completedSize + fileSizes.get(currentIndex) * progress / 100) / totalSize * 100);
                publishProgress(percent);
            } else {
                converter.stop();
            }
        }

        @Override
        public void handleError(int errorCode) {
            // Code 2 only marks an error. Codes 5 and 6 count the file as finished and, when it is
            // the last file, report the final result at once. Code 7 cancels the task and reports
            // result 1.
            switch (errorCode) {
                case 2:
                    hasError = true;
                    break;
                case 5:
                case 6:
                    finishedCount++;
                    // An index of at least size - 1 means the file being handled is the last one.
                    if (currentIndex >= filePaths.size() - 1) {
                        if (null != listener) {
                            if (hasError) {
                                listener.onExportResult(3, totalCount, finishedCount);
                            } else {
                                listener.onExportResult(0, totalCount, finishedCount);
                            }
                        }
                    }
                    break;
                case 7:
                    cancel(true);
                    if (null != listener)
                        listener.onExportResult(1, totalCount, finishedCount);
                    break;
            }

            // Runs after every code, including ones not listed in the switch, so any error moves
            // the chain on to the next file.
            if (currentIndex < filePaths.size()) {
                completedSize += fileSizes.get(currentIndex);
                currentIndex++;
                processItem(currentIndex);
            }
        }
    }

    public interface ExportListener {
        void onExportResult(int result, int totalCount, int finishedCount);

        void onExportProgress(float progress);
    }
}
