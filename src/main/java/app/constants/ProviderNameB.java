/*
 * Holds one provider name string in a public, reassignable static field.
 */
package app.constants;

public abstract class ProviderNameB {
    public static String NAME = "g4.a";
}
