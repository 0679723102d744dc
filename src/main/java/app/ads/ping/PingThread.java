/*
 * Sends one fire-and-forget ping: on its own thread it builds a GET URL from a fixed base address,
 * adds every entry of the supplied map as a query parameter, and passes the finished string to
 * PingSender.
 */
package app.ads.ping;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PingThread extends Thread {

    /**
     * Keys and values are cast to String when run reads them, so the map must hold only strings.
     */
    public final Map params;

    public PingThread(AdClient adClient, Map params) {
        super();
        this.params = params;
    }

    @Override
    public final void run() {
        Map params = this.params;
        Uri.Builder builder =
                Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                        .buildUpon();
        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();

        // Parameters follow the map's iteration order, and Uri.Builder percent-encodes each key
        // and value.
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = (String) params.get(key);
            builder.appendQueryParameter(key, value);
        }

        PingSender.send(builder.build().toString());
    }
}
