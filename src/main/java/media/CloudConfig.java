/*
 * Supplies base URLs for remote resources and fetches a remote configuration, while the nested
 * class holds static default implementations that take the config as an explicit argument. The URL
 * getters feed getBaseUrl, which picks one of them by region and flag.
 */
package media;

import android.content.Context;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface CloudConfig {

    boolean isOverseas();

    String getOssBaseUrl();

    String getPrimaryBaseUrl();

    String getFallbackBaseUrl();

    String getCnBaseUrl();

    String getStickerDir();

    String getBaseUrl(boolean useOss);

    Object fetchRemoteConfig(Context context, Continuation<? super List<Pair<Integer, Number>>> continuation);

    abstract class CloudConfigDefaults {
        public static String getPrimaryBaseUrl(CloudConfig config) {
            return "https://cdn-a.example/resources/";
        }

        public static String getOssBaseUrl(CloudConfig config) {
            return "https://cdn-b.example/resources/";
        }

        public static String getBaseUrl(CloudConfig config, boolean useOss) {
            // Overseas configs get the primary URL whatever useOss says; otherwise true picks the
            // OSS URL and false the fallback URL.
            return config.isOverseas()
                    ? config.getPrimaryBaseUrl()
                    : useOss ? config.getOssBaseUrl() : config.getFallbackBaseUrl();
        }

        public static String getBaseUrl(CloudConfig config, boolean useOss, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBaseUrl");
            }
            // Bit 1 of mask marks useOss as omitted, which makes it false; e.g. mask 1 with useOss
            // true still calls getBaseUrl(false).
            return config.getBaseUrl((mask & 1) != 0 ? false : useOss);
        }

        public static String getCnBaseUrl(CloudConfig config) {
            return "https://cdn-c.example/resources/";
        }

        public static String getStickerDir(CloudConfig config) {
            return "sticker";
        }
    }
}
