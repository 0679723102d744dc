/*
 * Builds a registry through Companion.createFactory().create(). That call makes a new
 * FeatureRegistry and runs registerFeature on it, so each created registry starts with one
 * FeatureEntry.
 */
package app.registry;

import core.BaseRegistry;
import core.Registry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeatureRegistry extends BaseRegistry {
    public static final Companion Companion = new Companion(null);

    public void registerFeature() {
        FeatureEntry obj = new FeatureEntry();
        // The entry is stored under the key it reports itself, in the inherited entries map.
        getEntries().put(obj.getKey(), obj);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final Factory createFactory() {
            return new Factory();
        }
    }

    public static final class Factory {
        public final Registry create() {
            FeatureRegistry obj = new FeatureRegistry();
            obj.registerFeature();
            return obj;
        }
    }

}
