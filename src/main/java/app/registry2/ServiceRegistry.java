/*
 * Keeps one shared class-keyed map of service objects and returns the entry stored for a given
 * class.
 */
package app.registry2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/*
 * Looks up services registered by their class.
 */
public final class ServiceRegistry
{
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static final Map<Class<?>, Object> services;

    public final Object getService(Class<?> clazz)
    {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Returns null when nothing is stored under that exact class key.
        return services.get(clazz);
    }

    static
    {
        services = new LinkedHashMap();
    }
}
