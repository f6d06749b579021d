/*
 * Checks that a download kept by the download list appears in the download manager opened from the
 * "me" tab. A 2048-byte clip is written to the app's files dir and queued as a DownloadTask. The
 * test then waits for DownloadManager2 to hold the task, hosts MeTabFragmentNew, and clicks its
 * download list row. listShown builds the manager from the resulting intent and lays it out at a
 * phone's size until the record names appear. names walks the view tree to collect those names.
 */
package com.mm.android.iot_play_module.downloadlist;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.iot_play_module.R;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.database.DownloadManager2;
import com.mm.download.logic.ProcessDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A record downloaded from a record page is kept by the download list; the "me" tab's download
 * list row opens the download manager, which lists it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        DownloadManager2.getInstance().init();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /**
     * A depth-first walk that appends, in child order, the text of every TextView carrying the
     * record name id. Callers clear the list beforehand, so repeated walks do not pile up
     * duplicates.
     */
    private static void names(View view, List<String> out) {
        if (view.getId() == R.id.tv_downloadmanager_record_name && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theDownloadListShowsADownloadedRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The clip is 2048 zero bytes in the app's files dir, and the task is given that file's
        // path.
        File clip = new File(app.getFilesDir(), "rec_CAM0001_0_20261212_clip.mp4");
        Files.write(clip.toPath(), new byte[2048]);
        // The task's first argument is the name the list is later expected to show.
        DownloadTask task = new DownloadTask("Front door 12:00", "CAM0001", 0, "", clip.getPath(), "r1", "", "",
                2048, 2048, 1f, "26/12/12 12:00:00", 1, 0, "", "", "", 0, DownloadTask.SourceType.PublicCloud, 0);
        List<DownloadTask> tasks = new ArrayList<>();
        tasks.add(task);
        // The task is kept asynchronously, so the test polls DownloadManager2 until it holds the
        // task.
        ProcessDownloadManager.Companion.getInstance().addDownloadTasks(tasks);
        waitFor(() -> !DownloadManager2.getInstance().getAllTasks().isEmpty(), "the kept download");

        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // commitNow attaches the "me" tab at once, and the idle runs what its creation posted, so
        // the download row's visibility is final.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeTabFragmentNew()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View row = host.findViewById(com.mm.android.mine.R.id.me_download_list_tv);
        assertEquals(View.VISIBLE, row.getVisibility());
        ClickClock.reset();
        row.performClick();
        // The row must start the download manager activity.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), opened.getComponent().getClassName());

        List<String> shown = new ArrayList<>();
        listShown(opened, shown);
        // Exactly one name is expected: the task's own.
        assertEquals(List.of("Front door 12:00"), shown);
    }

    /** The download manager that the intent opens, laid out at a phone's size once its list shows the names (into shown). */
    public static View listShown(Intent opened, List<String> shown) throws Exception {
        // Each poll measures the decor view exactly at 720 by 2560 and lays it out, so the list
        // creates its rows. Then it clears shown and collects the names again. It stops once any
        // name is found and returns the laid-out root.
        DownloadManagerActivity page = Robolectric.buildActivity(DownloadManagerActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 2560);
            shown.clear();
            names(root, shown);
            return !shown.isEmpty();
        }, "the download list");
        return root;
    }
}
