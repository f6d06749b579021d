/*
 * Checks the Kotlin filter extensions that the home device list uses to classify devices, channels
 * and access points, and the helpers that build its cache keys. Each device is parsed from a JSON
 * string with Gson, so any field left out of the string keeps the entity's default, which is how
 * the tests reach the absent-value cases. The tests share only the Gson instance and do not depend
 * on one another.
 */
package com.lc.lib.filter;

import com.google.gson.Gson;
import com.lc.lib.entity.HomeApInfo;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.helper.CacheKeyUrl;
import com.lc.lib.helper.IdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the home device list sorts devices by (catalog, channels, state, role, canary bits),
 * on devices read from the cloud's JSON, and the keys it caches them under.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceRulesTest {

    /**
     * One Gson instance serves every parse in the class.
     */
    private static final Gson GSON = new Gson();

    /**
     * Reads the JSON into HomeDeviceInfo the way a cloud reply is read, so a case can omit a field
     * to test its absent value.
     */
    private static HomeDeviceInfo device(String json) {
        return GSON.fromJson(json, HomeDeviceInfo.class);
    }

    @Test
    public void canaryBitsTellWhichChannelsHaveTheAntiTheftAlarmOn() {
        HomeDeviceInfo info = device("{\"deviceId\":\"D1\",\"canary\":6}");  // 0b110

        // Canary 6 has bits 1 and 2 set, so the assertions expect channel n to read bit n-1:
        // channels 2 and 3 are on, while channel 1 (bit 0) and channel 4 (bit 3) are off.
        assertFalse(DeviceFilterKt.isCanaryEnabled(info, 1));
        assertTrue(DeviceFilterKt.isCanaryEnabled(info, 2));
        assertTrue(DeviceFilterKt.isCanaryEnabled(info, 3));
        assertFalse(DeviceFilterKt.isCanaryEnabled(info, 4));
        // Without canary every channel counts as on.
        assertTrue(DeviceFilterKt.isCanaryEnabled(device("{\"deviceId\":\"D2\"}"), 4));
    }

    @Test
    public void catalogAndChannelsDecideTheKindOfDevice() {
        // The IoT catalog alone is not enough: a device also needs a product id to count as IoT.
        assertTrue(DeviceFilterKt.isIot(device("{\"catalog\":\"IOT\",\"productId\":\"P1\"}")));
        assertFalse(DeviceFilterKt.isIot(device("{\"catalog\":\"IOT\"}")));

        // NVR counts as multi-channel from its catalog alone; for IPC both cases below declare
        // channelNum 1, and only the one with two channelList entries is multi-channel.
        assertTrue(DeviceFilterKt.isMultiChannel(device("{\"catalog\":\"NVR\"}")));
        assertTrue(DeviceFilterKt.isMultiChannel(device("{\"catalog\":\"IPC\",\"channelNum\":1,"
                + "\"channelList\":[{},{}]}")));
        assertFalse(DeviceFilterKt.isMultiChannel(device("{\"catalog\":\"IPC\",\"channelNum\":1,"
                + "\"channelList\":[{}]}")));

        // An ARC with channelNum 0 is an empty ARC; one channel in the list makes it not empty.
        assertTrue(DeviceFilterKt.isEmptyArc(device("{\"catalog\":\"ARC\",\"channelNum\":0}")));
        assertFalse(DeviceFilterKt.isEmptyArc(device("{\"catalog\":\"ARC\",\"channelNum\":1,"
                + "\"channelList\":[{}]}")));
    }

    @Test
    public void stateAndRoleOfDevicesChannelsAndAccessPoints() {
        // Only the "offline" status counts as offline; a sleeping device does not.
        assertTrue(DeviceFilterKt.isOffline(device("{\"status\":\"offline\"}")));
        assertFalse(DeviceFilterKt.isOffline(device("{\"status\":\"sleeping\"}")));
        assertFalse(DeviceFilterKt.isNotOwner(device("{\"role\":\"owner\"}")));
        assertTrue(DeviceFilterKt.isNotOwner(device("{\"role\":\"share\"}")));

        // A channel without a share state counts as shared, an access point does not.
        assertTrue(ChannelFilterKt.isSharedToOthers(GSON.fromJson("{}", HomeChannelInfo.class)));
        // An explicit "none" is what marks a channel as not shared.
        assertFalse(ChannelFilterKt.isSharedToOthers(GSON.fromJson("{\"shareToOthers\":\"none\"}", HomeChannelInfo.class)));
        assertFalse(ApInfoFilterKt.isShareToOthers(GSON.fromJson("{}", HomeApInfo.class)));
        assertTrue(ApInfoFilterKt.isShareToOthers(GSON.fromJson("{\"shareToOthers\":\"shareToOthers\"}", HomeApInfo.class)));
        // An access point without a role counts as not owned.
        assertTrue(ApInfoFilterKt.isNotOwner(GSON.fromJson("{}", HomeApInfo.class)));
    }

    @Test
    public void cacheKeysJoinFamilyAndProductIdsAndIgnoreUrlQueries() {
        // The family key joins the family id and product id with "$": ("12", 7) gives "12$7",
        // while a family id of "-1" or an empty one drops the family part and leaves "7".
        assertEquals("12$7", IdHelper.Companion.composeFamilyKey("12", 7));
        assertEquals("7", IdHelper.Companion.composeFamilyKey("-1", 7));
        assertEquals("7", IdHelper.Companion.composeFamilyKey("", 7));
        // The product key puts the product id before the device id.
        assertEquals("P1$D1", IdHelper.Companion.composeProductKey("P1", "D1"));

        // Signed image URLs differ only in the query, so they share one cache entry.
        assertEquals(new CacheKeyUrl("https://img.example.com/a.jpg?sig=1").getCacheKey(),
                new CacheKeyUrl("https://img.example.com/a.jpg?sig=2").getCacheKey());
        // The path still counts, so different images keep separate entries.
        assertNotEquals(new CacheKeyUrl("https://img.example.com/a.jpg").getCacheKey(),
                new CacheKeyUrl("https://img.example.com/b.jpg").getCacheKey());
    }
}
