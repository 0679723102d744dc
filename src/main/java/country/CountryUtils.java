package country;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The countries the string library holds translated sticker texts for: one for each language of
 * the sticker catalogue (StickerJsonString), by the country where it is mainly spoken.
 */
public final class CountryUtils {
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            "CN", "TW", "HK", "SA", "BD", "DE", "ES", "FR", "IN", "ID", "IT", "JP", "KR",
            "MY", "PT", "BR", "RU", "TH", "TR", "PH", "PK", "VN"));

    private CountryUtils() {
    }

    /** Whether remote strings exist for this ISO 3166 country code; case is ignored. */
    public static boolean isSupported(String countryCode) {
        return countryCode != null && SUPPORTED.contains(countryCode.toUpperCase(Locale.ROOT));
    }
}
