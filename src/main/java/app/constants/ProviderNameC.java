/*
 * Holds one provider name string in a public, non-final static field.
 */
package app.constants;

public abstract class ProviderNameC {
    public static String NAME = "g4.e";
}
