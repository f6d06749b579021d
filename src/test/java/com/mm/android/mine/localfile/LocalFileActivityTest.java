/*
 * Drives the local-files screen the way a user reaches it. open() signs in through the main screen
 * and creates a recording, its cover image and a snapshot in the app's own folders. It then
 * selects the fourth tab, taps the local-files row and builds the started screen itself. tab() and
 * grid() read the fragment now in the screen's content container and its grid, and deleteFirst()
 * runs the edit, pick, delete and confirm sequence on it. The paths open() creates are kept in
 * fields, so a test has to call open() before it reads them.
 */
package com.mm.android.mine.localfile;

import app.host.FileProviderRoots;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.host.ClickClock;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me > Local files: the videos tab lists the recordings the app keeps (named as the recorder leaves
 * them once stopped) and the pictures tab its snapshots; a tapped picture opens in the phone's
 * viewer, and files picked in edit mode are deleted once the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileActivityTest {

    private Application app;
    private CloudStandIn cloud;
    /**
     * Set by open() from the provider's record path; null until open() runs.
     */
    private String recording;
    private String picture;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FileProviderRoots.forget();
        Utils.init(app);
        // Reset here, in tearDown, and in the tests before a tab switch or grid tap that follows
        // earlier taps, so no test starts from a clock state another test left behind.
        ClickClock.reset();
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() throws Exception {
        ClickClock.reset();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    /** Main screen > Me tab > Local files, as the user taps them. */
    private LocalFileActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the phone holds a 12-second recording, named as the player names it and renamed with its
        // length when it stops, and a snapshot (in the folders the signed-in start sets up)
        String[] recordPaths = ProviderRouter.getAppProvider().getRecordPaths("CAM1");
        // Only the first of the provider's record paths is used. The returned name, not
        // recordPaths[0], is the file the videos tab is expected to list.
        recording = ProviderRouter.getAppProvider().renameRecordFile(recordPaths[0], 12);
        // createNewFile returns false if the file already exists, so a file left by an earlier run
        // fails here rather than later.
        assertTrue(new File(recording).createNewFile());
        // The cover is the recording's name with .mp4 swapped for .jpg; the delete tests check
        // that it goes with the recording.
        assertTrue(new File(recording.replace(".mp4", ".jpg")).createNewFile());
        picture = ProviderRouter.getAppProvider().getSnapshotPath("CAM1");
        assertTrue(new File(picture).createNewFile());
        ((TabLayout) main.findViewById(com.mm.android.easy4ip.R.id.tab_layout)).getTabAt(3).select();
        // Runs main-looper work due within the next second, including what the tab switch posted,
        // before the local-files row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.me_local_files_tv).performClick();
        Intent[] started = new Intent[1];
        // Polls the started-activity queue, dropping intents that are not for LocalFileActivity,
        // until one is; the array holds the match for the lambda.
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && LocalFileActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, "the local files screen");
        return Robolectric.buildActivity(LocalFileActivity.class, started[0]).setup().get();
    }

    /**
     * Idles first so a fragment switch caused by the last tab tap has been committed. The cast
     * assumes both tabs are GridBaseFragments, and a missing fragment gives null.
     */
    private static GridBaseFragment tab(LocalFileActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.settings_localfile_fragmentcontent);
        return (GridBaseFragment) fragment;
    }

    private static GridView grid(GridBaseFragment tab) {
        return tab.getView().findViewById(R.id.grid);
    }

    /** Edit mode, the first file picked, delete, and "Delete" in the question that follows. */
    private static void deleteFirst(LocalFileActivity screen, GridBaseFragment tab) throws Exception {
        screen.findViewById(R.id.settings_localfile_manage).performClick();
        GridView grid = grid(tab);
        // Picks position 0, the only file each test creates in the tab, with no item view and id
        // 0.
        grid.performItemClick(null, 0, 0);
        tab.getView().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LCAlertDialog ask = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LCAlertDialog) {
                ask = (LCAlertDialog) fragment;
            }
        }
        assertNotNull("no question asked", ask);
        // The right button is the one that confirms the delete; the idle after it lets the
        // deletion's UI updates run.
        ask.getView().findViewById(com.mm.android.mobilecommon.R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordingsAndPicturesAreListedAndAPictureOpensInTheViewer() throws Exception {
        // the phone has a picture viewer
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("viewer", "viewer.View"));
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("viewer", "viewer.View"), views);
        LocalFileActivity screen = open();

        GridBaseFragment videos = tab(screen);
        assertTrue(videos instanceof LocalFileVideoFragment);
        assertEquals(1, grid(videos).getAdapter().getCount());
        assertEquals(recording, grid(videos).getAdapter().getItem(0));

        ClickClock.reset();
        screen.findViewById(R.id.settings_localfile_tagphoto).performClick();
        GridBaseFragment pictures = tab(screen);
        assertTrue(pictures instanceof LocalFilePicFragment);
        assertEquals(1, grid(pictures).getAdapter().getCount());
        assertEquals(picture, grid(pictures).getAdapter().getItem(0));

        ClickClock.reset();
        grid(pictures).performItemClick(null, 0, 0);
        // Takes started intents in order, skipping any that are not ACTION_VIEW, until the
        // viewer's intent is found or none remain.
        Intent view = shadowOf(screen).getNextStartedActivity();
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the picture was not opened", view);
        assertEquals("image/*", view.getType());
        // The data is a URI rather than the file path, so only the part from the last slash, the
        // file name with its slash, is compared.
        assertEquals(picture.substring(picture.lastIndexOf('/')), view.getData().getPath().substring(view.getData().getPath().lastIndexOf('/')));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void filesPickedInEditModeAreDeletedOnConfirming() throws Exception {
        LocalFileActivity screen = open();
        GridBaseFragment videos = tab(screen);
        deleteFirst(screen, videos);
        assertFalse(new File(recording).exists());
        assertFalse(new File(recording.replace(".mp4", ".jpg")).exists());
        // The adapter is refreshed after the delete: the tab holds no file and has left edit mode.
        assertEquals(0, grid(videos).getAdapter().getCount());
        assertFalse(videos.isEditMode());

        ClickClock.reset();
        screen.findViewById(R.id.settings_localfile_tagphoto).performClick();
        GridBaseFragment pictures = tab(screen);
        deleteFirst(screen, pictures);
        assertFalse(new File(picture).exists());
        assertEquals(0, grid(pictures).getAdapter().getCount());
        assertEquals(View.GONE, grid(pictures).getVisibility());
    }

    @Test
    public void aDavRecordingIsDeletedWithItsCover() throws Exception {
        LocalFileActivity screen = open();
        // the recording kept in the device's own format
        String dav = recording.replace(".mp4", ".dav");
        // The video becomes .dav while its cover keeps the .jpg name derived from .mp4.
        assertTrue(new File(recording).renameTo(new File(dav)));
        // Rescans the videos so the tab lists the .dav file instead of the .mp4 that no longer
        // exists; it has to run before tab() reads the fragment.
        LocalFileManager.getInstance(app).loadVideos();
        GridBaseFragment videos = tab(screen);
        deleteFirst(screen, videos);
        assertFalse(new File(dav).exists());
        // The cover is found from the .dav recording too and is deleted with it.
        assertFalse(new File(recording.replace(".mp4", ".jpg")).exists());
    }
}
