package com.mm.android.inteligentscene.data;

import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Moving a scene off the home page files it by type (automation or manual scene), marks it sort -1
 * and closes the gap in the home order; moving it back drops it from its list by id and appends it
 * at the end of the home order.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDataManagerTest {

    private final SceneDataManager data = SceneDataManager.getInstance();

    private static SceneInfo scene(long id, String type, int sort) {
        SceneInfo info = new SceneInfo();
        info.setId(id);
        info.setSmartType(type);
        info.setSort(sort);
        return info;
    }

    @Before
    public void setUp() {
        data.clearAll();
    }

    @Test
    public void movesScenesBetweenHomeAndTheirTypeList() {
        SceneInfo first = scene(1, "scene", 0);
        SceneInfo auto = scene(2, "auto", 1);
        SceneInfo last = scene(3, "scene", 2);
        data.setHomeScenes(new ArrayList<>(Arrays.asList(first, auto, last)));

        // off the home page: an automation goes to the automations, the order closes up
        data.moveHomeToOther(auto);
        assertEquals(Arrays.asList(first, last), data.getHomeScenes());
        assertEquals(0, first.getSort());
        assertEquals(1, last.getSort());
        assertSame(auto, data.getOtherAutoScenes().get(0));
        assertEquals(-1, auto.getSort());
        assertTrue(data.getOtherManualScenes().isEmpty());

        // a manual scene goes to the manual scenes
        data.moveHomeToOther(first);
        assertSame(first, data.getOtherManualScenes().get(0));
        assertEquals(0, last.getSort());

        // back to the home page: removed from its list by id (another instance of it counts) and
        // appended with the next sort
        SceneInfo autoAgain = scene(2, "auto", -1);
        data.moveOtherToHome(autoAgain);
        assertTrue(data.getOtherAutoScenes().isEmpty());
        assertEquals(Arrays.asList(last, autoAgain), data.getHomeScenes());
        assertEquals(1, autoAgain.getSort());
        data.moveOtherToHome(first);
        assertTrue(data.getOtherManualScenes().isEmpty());
        assertEquals(2, first.getSort());
    }

    @Test
    public void aSceneMovedHomeAfterADeleteTakesTheNextFreeSort() {
        SceneInfo first = scene(1, "scene", 0);
        SceneInfo deleted = scene(2, "scene", 1);
        SceneInfo last = scene(3, "auto", 2);
        data.setHomeScenes(new ArrayList<>(Arrays.asList(first, deleted, last)));

        // a delete leaves a gap at sort 1; the scene moved home takes sort 3, not the 2 of "last"
        data.removeFromHome(deleted);
        SceneInfo moved = scene(4, "scene", -1);
        data.moveOtherToHome(moved);
        assertEquals(3, moved.getSort());
    }
}
