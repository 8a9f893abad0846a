// Stand-in for Architectury's Event: keeps the listeners for the host to call.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    /**
     * Architectury's Event exposes an invoker, not this list.
     */
    public final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}
