/*
 * Maps a Kotlin type to a zero or empty default by comparing its classifier with a fixed list of
 * classes. Numeric and char types give zero, String gives an empty string and Boolean gives false.
 * List, Map and Set give empty immutable collections, and anything else gives null. Only the
 * classifier is compared, so nullability and type arguments are ignored; for example List<String>
 * and List<Int>? both give an empty list.
 */
package app.defaults;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;

public final class DefaultValueProvider implements DefaultValueSource {
  @Override
  public Object defaultValueOf(KType kType) {
    Intrinsics.checkNotNullParameter(kType, "kType");
    // Checked against each class in turn. The first match picks the value, which is boxed because
    // the return type is Object.
    KClassifier classifier = kType.getClassifier();
    return Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Integer.TYPE))
        ? 0
        : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Character.TYPE))
            ? (char) 0
            : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Byte.TYPE))
                ? (byte) 0
                : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Float.TYPE))
                    ? 0.0f
                    : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Double.TYPE))
                        ? 0.0d
                        : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Long.TYPE))
                            ? 0L
                            : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(String.class))
                                ? ""
                                : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Boolean.TYPE))
                                    ? false
                                    : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(List.class))
                                        ? Collections.emptyList()
                                        : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Map.class))
                                            ? Collections.emptyMap()
                                            : Intrinsics.areEqual(classifier, Reflection.getOrCreateKotlinClass(Set.class))
                                                ? Collections.emptySet()
                                                : null;
  }
}
