// Stand-in for Forge's event bus: a listener's event type comes from typetools; post runs listeners by priority.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Cannot tell the event type of listener " + listener);
        }
        listeners.add(new Listener(priority, type, listener));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void post(Event event) {
        List<Listener> matching = new ArrayList<>(listeners);
        matching.removeIf(listener -> !listener.type.isInstance(event));
        matching.sort(Comparator.comparing(Listener::priority));
        for (Listener listener : matching) {
            ((Consumer) listener.consumer).accept(event);
        }
    }

    private record Listener(EventPriority priority, Class<?> type, Consumer<?> consumer) {
    }
}
