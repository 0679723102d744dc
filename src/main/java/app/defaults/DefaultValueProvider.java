package app.defaults;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pi.N_2;
import pi.t_2;

import wi.e_2;
import wi.o_2;

public final class DefaultValueProvider implements DefaultValueSource {
  @Override
  public Object defaultValueOf(o_2 kType) {
    t_2.g(kType, "kType");
    e_2 classifier = kType.p();
    // Primitives get zero or false, String gets "", and List, Map and Set get the immutable empty
    // collections. Short and any other type not listed get null. Only the classifier is compared,
    // so type arguments are ignored.
    return t_2.b(classifier, N_2.b(Integer.TYPE))
        ? 0
        : t_2.b(classifier, N_2.b(Character.TYPE))
            ? (char) 0
            : t_2.b(classifier, N_2.b(Byte.TYPE))
                ? (byte) 0
                : t_2.b(classifier, N_2.b(Float.TYPE))
                    ? 0.0f
                    : t_2.b(classifier, N_2.b(Double.TYPE))
                        ? 0.0d
                        : t_2.b(classifier, N_2.b(Long.TYPE))
                            ? 0L
                            : t_2.b(classifier, N_2.b(String.class))
                                ? ""
                                : t_2.b(classifier, N_2.b(Boolean.TYPE))
                                    ? false
                                    : t_2.b(classifier, N_2.b(List.class))
                                        ? Collections.emptyList()
                                        : t_2.b(classifier, N_2.b(Map.class))
                                            ? Collections.emptyMap()
                                            : t_2.b(classifier, N_2.b(Set.class))
                                                ? Collections.emptySet()
                                                : null;
  }
}
