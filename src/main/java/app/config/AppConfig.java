package app.config;

/**
 * The URL getters in AppUtils read this flag on every call. Changing it affects every URL built
 * afterwards.
 */
public abstract class AppConfig {

    /**
     * Whether to use the China server addresses.
     */
    public static boolean useChinaServer = false;
}
