/*
 * Checks that EventBus2.post delivers the very same event object to the one listener set with
 * setListener, and delivers it once.
 */
package com.lc.lib.rn.event;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class EventBus2Test {

    @After
    public void tearDown() {
        // The listener is static, so clearing it stops later tests from receiving events into this
        // test's list.
        EventBus2.setListener(null);
    }

    @Test
    public void postedEventReachesTheListener() {
        List<Event2> received = new ArrayList<>();
        EventBus2.setListener(received::add);
        EventBuilder event = EventBuilderFactory.create("bn_download_success");
        EventBus2.post(event);
        assertEquals(1, received.size());
        assertSame(event, received.get(0));
    }
}
