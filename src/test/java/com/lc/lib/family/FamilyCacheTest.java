package com.lc.lib.family;

import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * FamilyCache keeps one entry per family id: adding replaces, updating copies name and rooms on an
 * exact id match, removing matches the id ignoring case.
 */
public class FamilyCacheTest {

    private static FamilityInfo family(String id, String name) {
        FamilityInfo info = new FamilityInfo();
        info.setFamilyId(id);
        info.setName(name);
        return info;
    }

    @Test
    public void keepsOneFamilyPerIdThroughAddUpdateAndRemove() {
        FamilyCache cache = new FamilyCache();
        cache.addFamily(family("F1", "Home"));
        cache.addFamily(family("F2", "Office"));
        FamilityInfo again = family("F1", "Home 2");
        cache.addFamily(again);

        // the second F1 replaced the first and went to the end
        assertEquals(2, cache.getItems().size());
        assertEquals("F2", cache.getItems().get(0).getFamilyId());
        assertSame(again, cache.getItems().get(1));

        // update: exact id only, copies name and rooms
        List<DHGroup> rooms = Collections.singletonList(new DHGroup());
        FamilityInfo change = family("F2", "Studio");
        change.setRooms(rooms);
        cache.updateFamily(change);
        cache.updateFamily(family("f1", "ignored"));
        assertEquals("Studio", cache.getItems().get(0).getName());
        assertSame(rooms, cache.getItems().get(0).getRooms());
        assertEquals("Home 2", cache.getItems().get(1).getName());

        // remove: id compared ignoring case; null and unknown ids change nothing
        cache.removeFamily(null);
        cache.removeFamily("F9");
        cache.removeFamily("f2");
        assertEquals(1, cache.getItems().size());
        assertEquals("F1", cache.getItems().get(0).getFamilyId());
    }
}
