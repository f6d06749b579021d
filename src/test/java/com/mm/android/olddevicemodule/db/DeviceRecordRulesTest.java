package com.mm.android.olddevicemodule.db;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the old device and channel records that the device/channel managers hand out: the
 * ability string and list kept in step, the online status, channel identity and alarm types.
 */
public class DeviceRecordRulesTest {

    @Test
    public void abilityStringAndListStayInStep() {
        Device device = new Device();
        device.setAbilityString("PTZ,AudioTalk");
        assertEquals(Arrays.asList("PTZ", "AudioTalk"), device.getAbility());
        assertEquals("PTZ,AudioTalk", device.getAbilityString());
        // An empty string changes nothing.
        device.setAbilityString("");
        assertEquals(Arrays.asList("PTZ", "AudioTalk"), device.getAbility());
        device.setAbility(new ArrayList<String>());
        assertEquals("", device.getAbiStr());

        Channel channel = new Channel();
        channel.setAbilityString("A,B,");
        assertEquals(Arrays.asList("A", "B"), channel.getAbility());
        channel.setAbility(Arrays.asList("X", "Y"));
        assertEquals("X,Y", channel.getAbiStr());
        // setAbiStr stores an empty value but keeps the old list.
        channel.setAbiStr("");
        assertEquals("", channel.getAbiStr());
        assertEquals(Arrays.asList("X", "Y"), channel.getAbility());
    }

    @Test
    public void onlineStatusCountsSleepAsOnline() {
        Device device = new Device();
        device.setIsOnline("SLEEP");
        assertTrue(device.isOnline());
        device.setIsOnline("Online");
        assertTrue(device.isOnline());
        device.setIsOnline("offline");
        assertFalse(device.isOnline());
        device.setIsOnline(null);
        assertEquals("", device.getIsOnline());
        assertFalse(device.isOnline());
    }

    @Test
    public void channelsAreTheSameByDeviceAndNumber() {
        Channel a = new Channel();
        a.setDeviceSN("SN1");
        a.setNum(1);
        a.setName("porch");
        Channel b = new Channel();
        b.setDeviceSN("SN1");
        b.setNum(1);
        b.setName("garden");
        assertEquals(a, b);
        b.setNum(2);
        assertNotEquals(a, b);

        a.setAlarmTypes(Arrays.asList("1", "2", "3"));
        assertEquals("[1,2,3]", a.getAlarmTypeString());
        // An empty list keeps the old string.
        a.setAlarmTypes(new ArrayList<String>());
        assertEquals("[1,2,3]", a.getAlarmTypeString());
    }
}
