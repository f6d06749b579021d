package app.base;

/**
 * An event bus: subscribers are registered and unregistered, events posted to them.
 */
public interface EventBusApi {

    void register(Object subscriber);

    void post(Object event);

    void unregister(Object subscriber);
}
