/*
 * Delivers events in-process by reflection. register and unregister change a subscriber list under
 * the instance lock, and post snapshots that list, then scans each subscriber's public methods for
 * onEvent with one parameter that accepts the event, and invokes every match on the posting
 * thread.
 */
package util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A small in-process event bus: post(event) calls every public onEvent method of the registered
 * subscribers whose parameter type accepts the event.
 */
public class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // Duplicates are judged by equals, so a subscriber whose equals matches a registered one
        // is not added.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> copy;
        synchronized (this) {
            // Working on a copy lets handlers register or unregister during a post without a
            // ConcurrentModificationException.
            copy = new ArrayList<>(subscribers);
        }
        for (Object subscriber : copy) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                // isInstance matches supertypes, so a String event reaches both onEvent(String)
                // and onEvent(Object); a null event matches nothing.
                if ("onEvent".equals(method.getName()) && params.length == 1 && params[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // A failing handler aborts the post, and subscribers later in the list do
                        // not receive the event.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
