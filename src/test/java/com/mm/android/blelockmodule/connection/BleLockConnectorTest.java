/*
 * Checks that a listener registered with BleLockConnector.setCallback for one MAC hears the steps
 * that MAC's connector reports. The test reaches the static connections map by reflection and
 * takes the BleLockConnector2 stored under the MAC. It makes that connector report step 4, closes
 * the connector, and expects that single step to have been recorded.
 */
package com.mm.android.blelockmodule.connection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The per-lock connectors: a listener set for a lock hears what that lock's connector reports.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockConnectorTest {

    private static final String MAC = "A1:B2:C3:D4:E5:F6";

    @Test
    public void aListenerSetForALockHearsItsConnector() throws Exception {
        List<Integer> heard = new ArrayList<>();
        // The callback keeps only its step argument, so the assertion compares steps alone.
        BleLockConnector.setCallback(RuntimeEnvironment.getApplication(), MAC, (serial, state, step) -> heard.add(step));
        Field connections = BleLockConnector.class.getDeclaredField("connections");
        connections.setAccessible(true);
        // the connector's chain ends (step 4)
        ((Map<String, BleLockConnector2>) connections.get(null)).get(MAC).notifyListener(MAC, 0, 4);
        BleLockConnector.close(RuntimeEnvironment.getApplication(), MAC);
        assertEquals(Arrays.asList(4), heard);
    }
}
