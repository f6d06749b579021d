/*
 * Checks that a PermissionActivity subclass passes both kinds of result to the setter held by its
 * permission state: a runtime-permission answer and a return from another activity. The state
 * holds the setter only through a weak reference, so the test keeps its own local reference alive
 * while the calls run.
 */
package com.lc.base.permission.lcpermission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A page's permission results, handed to the setter of the request in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Gives Robolectric a public, static, concrete activity class to build.
     */
    public static class Page extends PermissionActivity {
    }

    @Test
    public void theRequestsAndTheSettingsPagesResultsReachTheSetter() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // Both callbacks add their request code here, so the final list shows which calls arrived
        // and in what order.
        List<Integer> handled = new ArrayList<>();
        LcPermissionSetter setter = new LcPermissionSetter() {
            @Override
            public void handleOneRequestResult(int requestCode, String[] permissions, int[] grantResults) {
                handled.add(requestCode);
            }

            @Override
            public void handleSettingResult(int requestCode) {
                handled.add(requestCode);
            }
        };
        PermissionState state = new PermissionState();
        state.setter = new WeakReference<>(setter);
        page.setPermissionState(state);

        page.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Request 401, with RESULT_OK and no data, is the settings-page return; the expected list
        // [7, 401] shows that both results reach the setter in the order they were sent.
        page.onActivityResult(401, Activity.RESULT_OK, null);

        assertEquals(Arrays.asList(7, 401), handled);
    }
}
