/*
 * Process-wide singleton that downloads map files over HTTP to each task's path and drives a
 * shared one-minute tick timer. Callers set a DownloadTask2's path and listener and call submit,
 * which keeps at most one task per key in tasks and calls start. start marks an idle task as
 * downloading, and startDownload enqueues an OkHttp call. That call's callback streams the body to
 * disk, reports progress, completion or failure through the task's listener, and drops the task
 * from tasks on success. tasks is guarded by this object's monitor, including on the callback
 * thread.
 */
package com.mm.android.robot.mapfile;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.sweeper.TickTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager2 {

    private final String TAG = "DownloadManager";

    private final ScheduledExecutorService scheduler;
    /**
     * Holds at most one task per key; a failed task stays here until remove, cancelAll or a newer
     * submit replaces it.
     */
    private final HashMap<String, DownloadTask2> tasks;
    private final OkHttpClient httpClient;
    private final TickTimer timer;

    /**
     * Overwritten by every startDownload, so cancelAll can cancel only the most recently enqueued
     * call.
     */
    private Call currentCall;
    private ScheduledFuture<?> tickFuture;

    private final DownloadExecutor executor;
    private static volatile DownloadManager2 INSTANCE;
    private ProgressListener progressListener;

    private DownloadManager2() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        executor = DownloadExecutor.createDefault();
        httpClient = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(8, 5L, TimeUnit.MINUTES))
                .build();

        timer = new TickTimer();
        tasks = new HashMap<>();
    }

    public static DownloadManager2 getInstance() {
        if (INSTANCE == null) {
            synchronized (DownloadManager2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager2();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * With no stored task for the key, the new task is stored and started. Otherwise it is dropped
     * if its id, URL or title equals the stored task's (two nulls count as equal), or if the
     * stored task is still downloading. If neither applies, it replaces the stored task when its
     * timestamp is not older. Example: the stored task has timestamp 1000 and failed, and the new
     * one has timestamp 1500 with a different id, URL and title, so the new task is stored and
     * started; with timestamp 900 it is ignored.
     */
    public synchronized void submit(DownloadTask2 task) {
        if (TextUtils.isEmpty(task.getUrl())) {
            if (task.getListener() != null) {
                task.getListener().onError(null, "下载路径为空");
            }
            return ;
        }
        DownloadTask2 task2 = tasks.get(task.getKey());
        if (task2 == null) {
            tasks.put(task.getKey(), task);
            start(task);
            return ;
        }

        // 校验当前job是否和tasks中的相同
        if (TextUtils.equals(task.getId(), task2.getId())
                || TextUtils.equals(task.getUrl(), task2.getUrl())
                || TextUtils.equals(task.getTitle(), task2.getTitle())) {
            return ;
        }

        // 74384: still downloading
        if (task2.getCode() == 74384) {
            return ;
        }
        // 比较 timestamp 大的已存在小的还未提交到管理中，用大的替换
        if (task.getTimestamp() >= task2.getTimestamp()) {
            tasks.put(task.getKey(), task);
            // start fetches only a task still at code 74381, so a reused failed task is stored
            // here but not downloaded.
            start(task);
        }
    }

    /**
     * Runs start on a DownloadExecutor thread without adding the task to tasks; when the pool is
     * saturated, ClearQueuePolicy discards posts still queued.
     */
    public synchronized void post(final DownloadTask2 task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                start(task);
            }
        });
    }

    /**
     * TickTimer.stop also clears the timer's listener, so a later startTicking or startTimer must
     * register one again.
     */
    public void cancelAll() {
        timer.stop();
        synchronized (this) {
            tasks.clear();
        }
        if (tickFuture != null) {
            tickFuture.cancel(true);
        }
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    /**
     * Moving the code out of 74381 while holding the monitor means repeated start calls enqueue at
     * most one download for a task.
     */
    public synchronized void start(final DownloadTask2 task) {
        // 74381: idle, 74384: downloading
        if (task.getCode() == 74381) {
            task.setCode(74384);
            startDownload(task);
        }
    }

    /**
     * Builds filesDir/robot/<timestamp>_<fileName>.txt and creates the robot directory if it is
     * absent: timestamp 123 and file name map give .../robot/123_map.txt. Passing the result to
     * setPath gives startDownload its target, since it writes to getPath().
     */
    public String filePath(Context context, DownloadTask2 task) {
        final String tmpName = task.getTimestamp() + "_" + task.getFileName();
        File file = new File(context.getFilesDir(), "/robot/" + tmpName + ".txt");
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
        return file.getAbsolutePath();
    }

    public synchronized void remove(DownloadTask2 task) {
        tasks.remove(task.getKey());
    }

    private void startDownload(final DownloadTask2 task) {
        String url = task.getUrl();
        Request request = new Request.Builder().url(url).build();
        final DownloadTask2.DownloadListener2 listener = task.getListener();
        currentCall = httpClient.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // 74383: failed
                    task.setCode(74383);
                    listener.onError(e, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body returns without changing the code or notifying, which leaves the
                // task at 74384.
                if ( response == null || response.body() == null) {
                    return ;
                }
                // A non-2xx response sets the failed code even when there is no listener, unlike
                // onFailure.
                if (!response.isSuccessful()) {
                    response.body().close();
                    task.setCode(74383);
                    if (listener != null) {
                        listener.onError(null, "download failed");
                    }
                    return ;
                }
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    if (response.body() == null) {
                        return;
                    }
                    File file = new File(task.getPath());
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // contentLength is -1 when the length is unknown; the total > 0 check then
                    // suppresses progress callbacks.
                    long total = response.body().contentLength();
                    long current = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        //计算下载百分比
                        int progress = (int) (current * 1.0f / total * 100);
                        if (listener != null && total > 0) {
                            listener.onProgress(progress);
                        }
                    }
                    // 74382: succeeded
                    task.setCode(74382);
                    // Completion is reported before the stream is flushed and the streams are
                    // closed.
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                    synchronized (DownloadManager2.this) {
                        if (tasks.containsKey(task.getKey())) {
                            tasks.remove(task.getKey());
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    task.setCode(74383);
                    if (listener != null) {
                        listener.onError(e, "download failed");
                    }
                }
            }
        });
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Registers this listener on the shared timer and starts the timer with repeat off, replacing
     * any listener set by startTimer.
     */
    public void startTicking(final ProgressListener listener) {
        timer.setOnTimeTickListener(new TickTimer.OnTimeTickListener() {
            @Override
            public void onTick2(int currentTick) {
                LogUtils.d("303828", "onTimeTick: " + currentTick);
                if (listener != null) {
                    listener.onTick(currentTick);
                }
            }
        });
        timer.start(false);
    }

    /**
     * Forwards ticks to the listener from setProgressListener, which is read at each tick; hasNext
     * only takes effect when TickTimer creates a new CountDownTimer.
     */
    public void startTimer(boolean hasNext) {
        timer.setOnTimeTickListener(new TickTimer.OnTimeTickListener() {
            @Override
            public void onTick2(int currentTick) {
                LogUtils.d("303828", "onTimeTick: " + currentTick);
                if (progressListener != null) {
                    progressListener.onTick(currentTick);
                }
            }
        });
        timer.start(hasNext);
    }

    public interface ProgressListener {
        void onTick(int currentTick);
    }
}
