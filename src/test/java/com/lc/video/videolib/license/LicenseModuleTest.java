package com.lc.video.videolib.license;

import com.lc.video.videolib.app.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The application's start runs the clip module's init step, which names its licence file. */
@RunWith(RobolectricTestRunner.class)
public class LicenseModuleTest {

    @Test
    public void startNamesTheClipLicenceAndLeavesItUnchecked() {
        assertTrue(AuthUtil.getInstance().getLicenseName().endsWith(".licbag"));
        // Only the editor engine's check grants the licence; the start does not.
        assertFalse(AuthUtil.getInstance().checkAuth());
    }
}
