/*
 * Exercises two singleton device caches: summaries of devices kept per org, and detailed device
 * info keyed by product and device id. It also covers the basic-info manager's channel property
 * updates. setUp empties both singletons before each test, because their contents would otherwise
 * carry over. Helpers build summaries with the given channel ids, and detailed records with
 * product "p", so tests vary only ids and names. Tests cover lookup, rename and removal across
 * every org, the owner-only drop of a device that loses its last channel, and id-based merging of
 * channel lists.
 */
package com.lc.device.cache;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.ChannelLite;
import com.lc.device.model.DeviceLite;
import com.lc.device.model.IOrg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the device caches: lookup, rename and removal across orgs, and merging of channel lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCachesTest {

    @Before
    public void setUp() {
        // Both caches are INSTANCE singletons, shared by every test in the process.
        DeviceLitesMemoryCache.INSTANCE.clearAll();
        BasicDeviceInfoCache.INSTANCE.clearAll();
    }

    /**
     * Each channel id becomes a channel summary named "ch" plus the id, for example "ch0".
     */
    private static DeviceLite lite(String productId, String deviceId, String... channelIds) {
        DeviceLite lite = new DeviceLite();
        lite.setProductId(productId);
        lite.setDeviceId(deviceId);
        for (String channelId : channelIds) {
            lite.getChannelLites().add(new ChannelLite(productId, deviceId, channelId, "ch" + channelId, null, null));
        }
        return lite;
    }

    private static BasicChannelInfo channel(String deviceId, String channelId, String name) {
        // Only the device id, channel id and name vary; every other argument is fixed.
        return new BasicChannelInfo("p", deviceId, channelId, name, "online", null, null, null, null,
                "owner", false, null, null, null, null);
    }

    private static BasicDeviceInfo device(String deviceId, String name, BasicChannelInfo... channels) {
        return new BasicDeviceInfo("p", deviceId, null, name, null, null, channels.length, "online", null,
                null, "owner", false, null, null, null, null, null, null,
                new ArrayList<>(Arrays.asList(channels)), new ArrayList<>());
    }

    @Test
    public void deviceLitesAreFoundRenamedAndRemovedInEveryOrg() {
        DeviceLitesMemoryCache cache = DeviceLitesMemoryCache.INSTANCE;
        DeviceLite inGroup = lite("P1", "D1", "0");
        // D2 and then D1 are put first in org 42, so D1 ends up at index 0.
        cache.putFirst(42L, lite("P2", "D2"));
        cache.putFirst(42L, inGroup);
        // A second org, built as a family, holds its own copy of D1, so rename and delete must
        // each reach two separate objects.
        IOrg family = IOrg.createWithFamily("7", 1L);
        DeviceLite inFamily = lite("P1", "D1", "0");
        cache.put(family, new ArrayList<>(Arrays.asList(inFamily)));

        // putFirst puts the newest first; ids match ignoring case.
        assertSame(inGroup, cache.getDeviceLites(42L).get(0));
        // Lower-case "p1" and "d1" still find D1.
        assertSame(inGroup, cache.getDeviceLiteById(42L, "p1", "d1"));
        // A known product with an unknown device gives null.
        assertNull(cache.getDeviceLiteById(42L, "P1", "D9"));

        // Rename reaches the device in every org.
        cache.updateDeviceName("P1", "D1", "porch");
        assertEquals("porch", inGroup.getDeviceName());
        assertEquals("porch", inFamily.getDeviceName());

        // Removing a device removes it from every org and keeps the others.
        cache.deleteDevice("P1", "D1");
        assertNull(cache.getDeviceLiteById(42L, "P1", "D1"));
        assertTrue(cache.getDeviceLites(family).isEmpty());
        // After D1 is removed, only D2 is left in org 42.
        assertEquals(1, cache.getDeviceLites(42L).size());
    }

    @Test
    public void deviceAddedFirstToANewOrgIsRemovedFromIt() {
        DeviceLitesMemoryCache cache = DeviceLitesMemoryCache.INSTANCE;
        IOrg family = IOrg.createWithFamily("8", 3L);
        // This org is only ever filled through putFirst, never through put; rename and delete
        // still reach it.
        cache.putFirst(family, lite("P3", "D3", "0"));

        cache.updateDeviceName("P3", "D3", "hall");
        assertEquals("hall", cache.getDeviceLiteById(family, "P3", "D3").getDeviceName());
        cache.deleteDevice("P3", "D3");
        assertNull(cache.getDeviceLiteById(family, "P3", "D3"));
    }

    @Test
    public void removingTheLastChannelDropsTheDeviceOnlyForTheOwner() {
        DeviceLitesMemoryCache cache = DeviceLitesMemoryCache.INSTANCE;
        DeviceLite shared = lite("P1", "D1", "0");
        DeviceLite owned = lite("P1", "D2", "0", "1");
        cache.putFirst(1L, shared);
        cache.putFirst(1L, owned);

        // With the last argument false, removing D1's only channel leaves the device cached with
        // an empty channel list.
        cache.deleteChannel("P1", "D1", "0", false);
        assertTrue(shared.getChannelLites().isEmpty());
        assertSame(shared, cache.getDeviceLiteById(1L, "P1", "D1"));

        // With true, removing one of D2's two channels keeps the device, with channel "1" left.
        cache.deleteChannel("P1", "D2", "0", true);
        assertEquals(Arrays.asList("1"), owned.getChannelIdList());
        assertSame(owned, cache.getDeviceLiteById(1L, "P1", "D2"));
        // Removing D2's last channel with true removes the device itself.
        cache.deleteChannel("P1", "D2", "1", true);
        assertNull(cache.getDeviceLiteById(1L, "P1", "D2"));
    }

    @Test
    public void channelPropertiesArriveForAChannelCachedWithoutProperties() {
        // The channel is cached with no properties, so the update must add key "12" rather than
        // change an existing entry.
        BasicInfoCacheManager.INSTANCE.putDeviceBasicInfo(device("D5", "porch", channel("D5", "0", "door")));

        Map<String, Object> properties = new HashMap<>();
        properties.put("12", 1);
        BasicInfoCacheManager.INSTANCE.updateChannelProperties("p", "D5", "0", properties);
        assertEquals(1, BasicInfoCacheManager.INSTANCE.getChannelPropertiesRef("p", "D5", "0", "12"));
    }

    @Test
    public void basicInfoUpdateReplacesDeviceAndMergesChannelsById() {
        BasicDeviceInfoCache cache = BasicDeviceInfoCache.INSTANCE;
        BasicChannelInfo oldOnly = channel("D1", "1", "garden");
        // The first put caches D1 with channels 0 and 1.
        cache.put(device("D1", "old", channel("D1", "0", "door"), oldOnly));
        BasicChannelInfo newer = channel("D1", "0", "front door");
        BasicChannelInfo added = channel("D1", "2", "garage");
        // The second put brings channels 0 and 2: channel 0 replaces the old one, 2 is new, and 1
        // exists only in the old record.
        cache.put(device("D1", "new", newer, added));

        BasicDeviceInfo cached = cache.get("p", "D1");
        assertEquals("new", cached.getName());
        // Newer entry wins for the same id, old-only channels survive, first-seen order is kept.
        List<BasicChannelInfo> channels = cached.getChannelList();
        assertEquals(3, channels.size());
        // The merged order is 0, 1, 2: the newer channel 0, the old-only channel 1, then the added
        // channel 2.
        assertSame(newer, channels.get(0));
        assertSame(oldOnly, channels.get(1));
        assertSame(added, channels.get(2));

        // Deleting by product and device id leaves nothing for a later get.
        cache.delete("p", "D1");
        assertNull(cache.get("p", "D1"));
    }
}
