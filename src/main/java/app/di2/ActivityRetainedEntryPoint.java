/*
 * Abstract type that joins four interfaces and adds no members.
 */
package app.di2;

public abstract class ActivityRetainedEntryPoint implements
        Hh.b_2,
        Mh.a_2.a_3,
        Mh.b_2.d_2,
        Oh.a_2 {
}
