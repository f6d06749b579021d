/*
 * Checks the take-photo flow of TakePhotoFragmentActivity through a subclass that records which
 * outcome callback fires. Each test asks the take-photo helper to pick, takes the started intent
 * off the activity shadow and answers it with receiveResult, playing the gallery or crop screen.
 * pickedImage supplies the gallery's answer as a file URI to a temporary file with known bytes.
 * Each request has to be taken off the shadow before a result is fed back for it.
 */
package com.mm.android.mobilecommon.takephoto.app;

import app.host.FileProviderRoots;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.mm.android.mobilecommon.takephoto.model.CropOptions;
import com.mm.android.mobilecommon.takephoto.model.TResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a photo through a take-photo screen: the gallery is asked for an image, and the picked
 * image comes back as a file of the app's own; with crop options the copy goes on to the system
 * crop screen, and a cancelled pick ends in takeCancel.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

    @Before
    public void setUp() throws Exception {
        FileProviderRoots.forget();
    }

    /**
     * outcomes lists callbacks in the order they fire, and result keeps the last success.
     */
    public static class PhotoScreen extends TakePhotoFragmentActivity {
        final List<String> outcomes = new ArrayList<>();
        TResult result;

        @Override
        public void takeSuccess(TResult result) {
            this.result = result;
            outcomes.add("success");
        }

        @Override
        public void takeFail(TResult result, String msg) {
            outcomes.add("fail: " + msg);
        }

        @Override
        public void takeCancel() {
            outcomes.add("cancel");
        }
    }

    /**
     * Writes the bytes to a new temp file and returns its file URI, as a gallery pick would.
     */
    private static Uri pickedImage(byte[] content) throws Exception {
        File file = File.createTempFile("gallery", ".jpg");
        Files.write(file.toPath(), content);
        return Uri.fromFile(file);
    }

    @Test
    public void aPickedPhotoComesBackAsTheAppsOwnCopy() throws Exception {
        PhotoScreen screen = Robolectric.buildActivity(PhotoScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        byte[] content = {1, 2, 3, 4, 5};

        screen.getTakePhoto().pickPhoto();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // RESULT_OK with the temp file's URI as data plays the gallery returning the pick.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(pickedImage(content)));

        assertEquals(List.of("success"), screen.outcomes);
        File copy = new File(screen.result.getImage().getOriginalPath());
        // The copy must hold the same bytes and sit in the external cache directory; canonical
        // paths keep symlinks or relative parts from spoiling the compare.
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
        assertEquals(screen.getExternalCacheDir().getCanonicalPath(), copy.getParentFile().getCanonicalPath());
    }

    @Test
    public void cropOptionsSendThePickToTheCropScreenAndACancelEndsTheFlow() throws Exception {
        PhotoScreen screen = Robolectric.buildActivity(PhotoScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // A 1:1 aspect with 200 by 200 output; outputX shows up later as an extra on the crop
        // intent.
        CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).create();

        screen.getTakePhoto().pickCropPhoto("covers", options);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedImage(new byte[]{9})));

        // Instead of a callback, the pick now leads to a second started activity, the crop
        // request.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop's input URI and its EXTRA_OUTPUT URI must differ.
        assertNotEquals(crop.intent.getData(), output);
        // No outcome yet, since success waits for the crop to answer.
        assertEquals(List.of(), screen.outcomes);

        screen.getTakePhoto().pickPhoto();
        // A cancelled pick with no data ends in exactly one takeCancel.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("cancel"), screen.outcomes);
    }
}
