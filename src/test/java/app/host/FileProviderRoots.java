package app.host;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders of its roots statically, as a phone's process does for its life;
 * here each test has its own app folders, so tests that share files through it start with none kept.
 */
public final class FileProviderRoots {

    private FileProviderRoots() {
    }

    /** Forgets the roots read so far; the next URI reads them again for this test's app. */
    public static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
