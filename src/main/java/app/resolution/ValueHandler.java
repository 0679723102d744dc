/*
 * Contract for objects that accept, process and describe a loosely typed parameter.
 */
package app.resolution;

public interface ValueHandler {
    boolean accepts(Object param);

    void process(Object param);

    String describe(Object param);
}
