package app.host;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Robolectric's per-test reset hook (a ShadowProvider with no shadows, listed in META-INF/services):
 * after each test it frees EventBus's main-thread poster. EventBus hands events posted off the main
 * thread to the main looper as one message and queues more until that message runs; when a test
 * ends with such a message waiting, Robolectric drops it with the looper and the poster stays
 * "active" for the rest of the run, so no later test would get an event posted off the main thread.
 * The events queued for the ended test are dropped with it.
 */
public class EventBusReset implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            Object bus = instance.get(null);
            if (bus == null) {
                return;
            }
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(bus);
            synchronized (poster) {
                Field queueField = poster.getClass().getDeclaredField("queue");
                queueField.setAccessible(true);
                Object queue = queueField.get(poster);
                Method poll = queue.getClass().getDeclaredMethod("poll");
                poll.setAccessible(true);
                while (poll.invoke(queue) != null) {
                    // dropped with the ended test
                }
                Field active = poster.getClass().getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
