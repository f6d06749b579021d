/*
 * Feeds one task's worker events straight into the download manager and records the listener
 * callbacks they produce as strings, so both their order and their arguments are checked. The
 * manager is the shared instance from getInstance, so the listener is added for this task object
 * before any event is sent.
 */
package com.mm.download.logic;

import com.mm.download.callback.DownloadStateListener;
import com.mm.download.bean.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A download's worker events reach the task's listeners under the callbacks the record screens
 * handle them in: started, progress, finished (the handler that marks the task done), cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessDownloadManagerTest {

    @Test
    public void workerEventsReachTheListenerCallbacksOfThatStep() {
        ProcessDownloadManager manager = ProcessDownloadManager.Companion.getInstance();
        DownloadTask task = new DownloadTask("clip.mp4", "SN1", 0, "P1", "rec_SN1_0_20261212_clip.mp4", "r1", "", "",
                2048, 0, 0f, "", 2, 0, "", "", "", 0, null, 0);
        // Each callback appends a label, and progress is written as size/max, so 512 of 2048
        // becomes "512/2048".
        List<String> calls = new ArrayList<>();
        manager.addTaskListener(task, new DownloadStateListener() {
            public void onDeleted() { calls.add("deleted"); }
            public void onFinished() { calls.add("finished"); }
            public void onStop() { calls.add("stopped"); }
            public void onStarted() { calls.add("started"); }
            public void onFailed(int step) { calls.add("error " + step); }
            public void onDataReceived(long size, long max, int step) { calls.add(size + "/" + max); }
        });

        manager.onStarted(task);
        manager.onProgress(task, 512, 2048, 0);
        manager.onCompleted(task);

        assertEquals(List.of("started", "512/2048", "finished"), calls);
        // Completion also updates the task itself: state 1 and a percent of 1f, the whole file.
        assertEquals(1, task.getState());
        assertEquals(1f, task.getPercent(), 0f);
    }
}
