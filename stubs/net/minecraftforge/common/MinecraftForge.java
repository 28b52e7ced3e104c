// Stand-in for Minecraft Forge: the event bus on which mods register their handlers.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static final class EventBus {
        private final Set<Method> handlers = new LinkedHashSet<>();

        // A class registers its static @SubscribeEvent methods; registering it again adds nothing.
        public void register(Class<?> target) {
            for (Method method : target.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
                    handlers.add(method);
                }
            }
        }

        // A handler's exception reaches the caller as itself.
        public void post(Object event) {
            for (Method handler : handlers) {
                if (handler.getParameterTypes()[0].isInstance(event)) {
                    try {
                        handler.invoke(null, event);
                    } catch (ReflectiveOperationException error) {
                        Throwable cause = error instanceof InvocationTargetException ? error.getCause() : error;
                        throw cause instanceof RuntimeException runtime ? runtime : new IllegalStateException(cause);
                    }
                }
            }
        }
    }
}
