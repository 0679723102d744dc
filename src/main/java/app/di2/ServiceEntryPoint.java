/*
 * Abstract type that joins three interfaces and adds no members.
 */
package app.di2;

public abstract class ServiceEntryPoint implements
        Hh.d_2,
        Lh.c_2.c_3,
        Oh.a_2 {
}
