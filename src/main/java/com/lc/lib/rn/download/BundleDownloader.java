/*
 * Downloads a file from a URL to a local path with an AsyncTask and reports to a
 * DownloadListener2. start runs on the main thread before the transfer, and progress percentages
 * and the final onSuccess or onFail also arrive on the main thread. Only isValid runs on the
 * background thread, where it lets an existing verified file end the task as a success without
 * rewriting it.
 */
package com.lc.lib.rn.download;

import android.os.AsyncTask;

import com.lc.lib.rn.RnLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class BundleDownloader {

    /**
     * Each call starts a new task. The target path must contain "bundle.zip", because the folder
     * to create is cut from the text before it.
     */
    public static void download(String downLoadPath, String filePath, DownloadListener2 listener) {
        new DownloadTask2(downLoadPath, filePath, listener).execute();
    }

    public interface DownloadListener2 {

        void onSuccess(File file);

        void onProgress(int progress);

        void onFail(File file, String error);

        /**
         * Consulted only when the target folder already exists; returning true skips the transfer.
         */
        boolean isValid(File f);

        void start();
    }

    private static class DownloadTask2 extends AsyncTask<String, Integer, Boolean> {

        private final String savePath;
        private final DownloadListener2 listener;
        private final String url;
        private String errorMessage;

        public DownloadTask2(String url, String savePath, DownloadListener2 listener) {
            this.url = url;
            this.savePath = savePath;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... params) {

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {

                // The connection opens before the local check, so a network error ends in onFail
                // even when a valid file is already on disk.
                URLConnection connection = new URL(url).openConnection();
                inputStream = connection.getInputStream();
                // Is -1 when the server sends no length, which turns progress reports off.
                int contentLength = connection.getContentLength();

                String filePath = savePath;

                RnLog.log.info("filePath --->%s",filePath);
                // For .../bundle/abc/bundle.zip this yields .../bundle/abc/. A path without
                // "bundle.zip" makes the substring throw, and the catch reports failure.
                String bundleDir = filePath.substring(0, filePath.indexOf("bundle.zip"));

                final File bundleDirFile = new File(bundleDir);
                if (bundleDirFile.exists()) {

                    final File bundleFile = new File(filePath);
                    if (listener.isValid(bundleFile)) {
                        return true;
                    }
                } else {
                    bundleDirFile.mkdirs();
                }

                byte[] dataRead = new byte[10 * 1024];
                outputStream = new FileOutputStream(filePath);

                int totalSize = 0;
                int i;
                while ((i = inputStream.read(dataRead)) != -1) {

                    outputStream.write(dataRead, 0, i);
                    // The percentage below multiplies by 100L, so a count such as 30,000,000 bytes
                    // times 100 is computed as a long instead of overflowing int.
                    totalSize += i;

                    // Percentage of bytes read, e.g. 5120 of 10240 gives 50; only reported when
                    // the length is known.
                    if (contentLength > 0) {
                        publishProgress((int) (totalSize * 100L / contentLength));
                    }
                }

                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                return false;
            } finally {
                // Covers the early return for a valid file and every exception path, where the
                // closes above are never reached.
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }

            return true;
        }

        private static void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (listener != null) {
                if (result) {
                    listener.onSuccess(new File(savePath));
                } else {
                    listener.onFail(new File(savePath), errorMessage);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);

            if (values != null && values.length > 0) {
                if (listener != null) {
                    listener.onProgress(values[0]);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (listener != null) {
                listener.start();
            }
        }
    }
}
