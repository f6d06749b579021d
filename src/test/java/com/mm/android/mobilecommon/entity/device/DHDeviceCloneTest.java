package com.mm.android.mobilecommon.entity.device;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/**
 * Entities on the DataInfo base copy themselves with super.clone(): plain fields are copied, and a
 * device's channel list is a list of its own on the copy.
 */
public class DHDeviceCloneTest {

    @Test
    public void cloneCopiesFieldsAndGivesTheCopyItsOwnChannelList() {
        DHDevice device = new DHDevice();
        device.setDeviceId("6J0A1B2C3D");
        device.setName("Door");
        List<DHChannel> channels = new ArrayList<>();
        channels.add(new DHChannel());
        device.setNetChannels(channels);

        DHDevice copy = device.clone();
        assertNotSame(device, copy);
        assertEquals("6J0A1B2C3D", copy.getDeviceId());
        assertEquals("Door", copy.getName());
        assertNotSame(device.getNetChannels(), copy.getNetChannels());
        assertEquals(1, copy.getNetChannels().size());

        // Changing the copy's list leaves the original's alone.
        copy.getNetChannels().clear();
        assertEquals(1, device.getNetChannels().size());

        // A missing list stays missing on the copy.
        device.setNetChannels(null);
        assertNull(device.clone().getNetChannels());
    }
}
