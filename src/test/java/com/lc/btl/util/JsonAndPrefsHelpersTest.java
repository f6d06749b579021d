package com.lc.btl.util;

import com.alibaba.fastjson.TypeReference;
import com.lc.btl.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The JSON helper's parsing rules and the preference store's typed writes and reads.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonAndPrefsHelpersTest {

    public static class Point {
        public int x;
        public String name;
    }

    /** A bean whose class name starts like String's: it is parsed, not handed back as text. */
    public static class StringHolder {
        public String value;
    }

    @Test
    public void jsonHelperParsesBeansAndGenericsAndKeepsStringsRaw() {
        Point p = JsonHelper.fromJson("{\"x\":3,\"name\":\"a\"}", Point.class);
        assertEquals(3, p.x);
        assertEquals("a", p.name);

        List<Point> list = JsonHelper.fromJson("[{\"x\":1},{\"x\":2}]", new TypeReference<List<Point>>() {
        }.getType());
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).x);

        // A String target gets the text itself, even when it is not JSON.
        String raw = JsonHelper.fromJson("not json", String.class);
        assertEquals("not json", raw);
        StringHolder holder = JsonHelper.fromJson("{\"value\":\"v\"}", StringHolder.class);
        assertEquals("v", holder.value);

        // Broken input gives null instead of an exception; the writer turns beans into JSON.
        assertNull(JsonHelper.fromJson("{broken", Point.class));
        assertEquals(3, ((Point) JsonHelper.fromJson(JsonHelper.toJson(p), Point.class)).x);
    }

    @Test
    public void prefsStoreWritesEachTypeItsOwnWayAndIgnoresNull() {
        PrefsStore store = PrefsStore.open(RuntimeEnvironment.getApplication(), "prefs-test");
        store.putValue("s", "text");
        store.putValue("l", 7L);
        store.putValue("i", 5);
        store.putValue("b", true);
        store.putValue("f", 1.5f);
        Point p = new Point();
        p.x = 9;
        store.putValue("obj", p);

        assertEquals("text", store.getString2("s"));
        assertEquals(7L, store.getLong2("l", 0));
        assertEquals(5, store.getPrefs().getInt("i", 0));
        assertTrue(store.getBoolean2("b", false));
        assertEquals(1.5f, store.getPrefs().getFloat("f", 0f), 0f);
        // Other types are kept as JSON and read back through getObject.
        assertEquals(9, ((Point) store.getObject("obj", Point.class)).x);

        // null never overwrites; missing or empty entries read as "" and null objects.
        store.putValue("s", null);
        assertEquals("text", store.getString2("s"));
        assertEquals("", store.getString2("missing"));
        store.putString2("empty", "");
        assertNull(store.getObject("empty", Point.class));
        assertNull(store.getObject("missing", Point.class));
        assertFalse(store.getBoolean2("missing", false));
    }

    @Test
    public void prefsHelperUsesTheSharedStore() {
        PrefsHelper.putLong("count", 4L);
        PrefsHelper.putBoolean("flag", true);
        PrefsHelper.putString("name", "n");
        PrefsHelper.putObject("list", Arrays.asList(1, 2));
        assertEquals(4L, PrefsHelper.getLong("count", 0));
        assertTrue(PrefsHelper.getBoolean("flag"));
        assertEquals("n", PrefsHelper.getString("name"));
        assertEquals("[1,2]", PrefsHelper.getString("list"));
        assertEquals(-1L, PrefsHelper.getLong("absent", -1L));
    }
}
