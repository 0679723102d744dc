/*
 * Returns a default value for a given Kotlin type.
 */
package app.defaults;

import kotlin.reflect.KType;

public interface DefaultValueSource {
  Object defaultValueOf(KType kType);
}
