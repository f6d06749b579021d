package com.mm.android.devicedatamodule.api;

import com.mm.android.mobilecommon.entity.device.DHAp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertNotNull;

/**
 * The app's AP store on the app database: a batch save right after reset() (as when the user's
 * tables are reopened) still reaches the table.
 */
@RunWith(RobolectricTestRunner.class)
public class ApRepositoryTest {

    @Test
    public void saveApsAfterResetStoresTheAps() {
        ApRepository repository = ApRepository.getInstance();
        repository.reset();
        DHAp ap = new DHAp();
        ap.setDeviceId("dev1");
        ap.setApId("ap1");
        repository.saveAps(Collections.singletonList(ap));
        assertNotNull(repository.getAp("dev1", "ap1"));
    }
}
