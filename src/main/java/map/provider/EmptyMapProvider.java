/*
 * Implements MapProvider by ignoring the argument and returning a new empty HashMap on each call.
 */
package map.provider;

import java.util.HashMap;
import java.util.Map;

public class EmptyMapProvider implements MapProvider {
    @Override // map.provider.MapProvider
    public Map getMap(String dummyArgs) {
        return new HashMap();
    }
}
