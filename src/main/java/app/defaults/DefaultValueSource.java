package app.defaults;

import wi.o_2;

/**
 * Maps a type to a value that can serve as its default.
 */
public interface DefaultValueSource {
  Object defaultValueOf(o_2 kType);
}
