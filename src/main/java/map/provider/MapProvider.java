/*
 * Declares one method mapping a string argument to a raw Map.
 */
package map.provider;

import java.util.Map;

public interface MapProvider {
    Map getMap(String dummyArgs);
}
