/*
 * Checks InitManager's start-up registry from outside. After Robolectric has created the
 * application, it reads the manager's private map of inits through reflection and asserts on what
 * the start already did. One test checks that the list under key 0 holds the three known inits,
 * ordered by non-increasing priority, and that their results exist. The other finds the protocol
 * init, confirms it is async, and polls the protocol manager until that init's class names appear.
 */
package app.init.core;


import com.lc.lib.dispatch.startup.InitProtocolTask;
import com.lc.lib.dispatch.startup.ProtocolManager;
import com.lc.lib.rn.core.init.RnApplication;
import com.mm.android.oemconfigmodule.init.OemConfigInitializer;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * InitManager's rules, through the real containers that the application start loads.
 */
@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {

    /**
     * Reads InitManager's private field by its name, so renaming that field breaks both tests with
     * a reflection error. The cast is unchecked, so a different element type would only fail
     * later, when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static Map<Integer, List<AppInit>> initsByProcess() throws Exception {
        Field field = InitManager.class.getDeclaredField("initsByProcess");
        field.setAccessible(true);
        return (Map<Integer, List<AppInit>>) field.get(InitManager.getInstance());
    }

    /**
     * Turns each init into its runtime class so containsAll can compare against class literals
     * rather than against instances.
     */
    private static List<Class<?>> types(List<AppInit> inits) {
        List<Class<?>> types = new ArrayList<>();
        for (AppInit init : inits) {
            types.add(init.getClass());
        }
        return types;
    }

    @Test
    public void stageZeroRunsItsSyncInitsInPriorityOrderAtStart() throws Exception {
        List<AppInit> stage0 = initsByProcess().get(0);
        assertNotNull(stage0);
        assertTrue(types(stage0).containsAll(List.of(OemConfigInitializer.class, RnApplication.class,
                InitProtocolTask.class)));
        // Larger priorities first: the configuration (1000) before the others.
        assertEquals(OemConfigInitializer.class, stage0.get(0).getClass());
        // Compares each neighbouring pair, so equal priorities may come in any order. For example,
        // priorities 1000, 500, 500 pass, while 500, 1000 fails at i = 1.
        for (int i = 1; i < stage0.size(); i++) {
            assertTrue(stage0.get(i - 1).priority() >= stage0.get(i).priority());
        }
        // Sync inits have finished when the application's onCreate returns.
        assertNotNull(ServerConfigManager.getInstance());
        assertNotNull(RnApplication.getApplication());
    }

    @Test
    public void asyncInitRunsOnThePool() throws Exception {
        AppInit protocols = null;
        // Keeps the last InitProtocolTask in the list if more than one is registered; null here
        // means none was.
        for (AppInit init : initsByProcess().get(0)) {
            if (init instanceof InitProtocolTask) {
                protocols = init;
            }
        }
        assertNotNull(protocols);
        assertTrue(protocols.isAsync());
        Field classNames = ProtocolManager.class.getDeclaredField("classNames");
        classNames.setAccessible(true);
        // Polls every 20 ms for up to 10 s, because an async init finishes on another thread after
        // onCreate returns. The field stays null until that init fills it, and the assertion after
        // the loop fails if it never does.
        long deadline = System.currentTimeMillis() + 10_000;
        while (classNames.get(ProtocolManager.getInstance()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertNotNull(classNames.get(ProtocolManager.getInstance()));
    }
}
