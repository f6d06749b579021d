/*
 * Drives the clip screen from the main screen's media action and checks how it ends against the
 * editor's licence check. Each test signs in through the app against the test cloud and writes a
 * recording file whose duration is registered with the media metadata shadow. It then dispatches
 * the action URL and builds the started WelcomeActivity itself. The first test grants the screen's
 * permissions up front and expects the licence dialog. The second reports a failed unpack first,
 * then grants the permissions and retries. tearDown clears the account data and closes the cloud
 * after each test.
 */
package com.lc.video.videolib.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.video.videolib.R;
import com.lc.video.videolib.app.AuthUtil;
import com.mm.android.easy4ip.MainActivity;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recording's edit action opens the clip screen, which prepares its resources and then meets
 * the editor's licence check: unlicensed, it shows its licence dialog, and leaving the dialog
 * closes the screen; the licence stays refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipLicenceDialogTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The cloud is started and connected before any sign-in so the app's clients have a server
        // to answer them; it is closed in tearDown.
        cloud = CloudClients.startCloud();
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in through the app must return 1; both tests assume a signed-in account from
        // here on.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
    }

    @After
    public void tearDown() {
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void anUnlicensedEditorShowsItsLicenceDialogAfterTheResources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Launch.toMainScreen();
        // the permissions the clip screen asks for, granted
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a saved 40 s recording
        File clip = new File(app.getFilesDir(), "record.mp4");
        // The file holds 64 zero bytes, so its duration reaches the screen only through the
        // metadata registered next, keyed by a Uri of the same path.
        Files.write(clip.toPath(), new byte[64]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(clip.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");

        // Uri.encode escapes the slashes of the file path so the whole path travels as the one
        // filePath query value.
        ActionHelper.doAction(main, "lc://media/openVideoMontage?sourceFrom=cloudRecord_VideoMontage&filePath=" + Uri.encode(clip.getPath()));
        // Robolectric records a started activity without creating it, so the screen is built here
        // from the intent the action started.
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, Launch.started(WelcomeActivity.class)).setup().get();

        // The dialog appears only after the screen has prepared its resources, so the test polls
        // for it instead of asserting at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(),
                "the licence dialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the dialog's text stands above its buttons' row
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.cancel).getParent().getParent();
        assertEquals(app.getString(R.string.ck_license_invalid), String.valueOf(((TextView) content.getChildAt(0)).getText()));

        dialog.findViewById(R.id.cancel).performClick();
        // Idling the main looper runs the dismissal and finish that the cancel click posted,
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertFalse(AuthUtil.getInstance().checkAuth());
    }

    /** Resources that fail to unpack leave the screen open with its retry button, which tries again. */
    @Test
    public void aFailedResourceUnpackKeepsTheScreenForItsRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Launch.toMainScreen();
        File clip = new File(app.getFilesDir(), "record.mp4");
        Files.write(clip.toPath(), new byte[64]);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(clip.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");

        ActionHelper.doAction(main, "lc://media/openVideoMontage?sourceFrom=cloudRecord_VideoMontage&filePath=" + Uri.encode(clip.getPath()));
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, Launch.started(WelcomeActivity.class)).setup().get();
        // the unpacking task reports its failure
        screen.onStartTask();
        screen.onEndTask(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        View retry = screen.findViewById(R.id.reTry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // with the permissions granted, the retry unpacks again and goes on to the licence check
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The retry now runs with the permissions granted, so it reaches the licence dialog that
        // the first test waits for.
        retry.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(),
                "the licence dialog");
    }
}
