/*
 * Loads a generated proxy class by its fully qualified name, creates an instance through its
 * no-argument constructor and passes that instance to v_2.a. A missing class or a failed
 * instantiation is only logged.
 */
package app.mivarex;

import android.util.Log;

import androidx.appcompat.app.v_2;

/**
 * Creates the generated MivaRexCallback proxy class by reflection.
 */
public abstract class MivaRexCallbackUtil {

    public static MivaRexCallback registerCallback() {
        // Reflect to use the MivaRexCallback's proxy class objects.
        try {
            Class proxyImplClass = Class.forName("com.fenvaro.lib.photos.mivarex.puzzle.GeneratedMivaRexCallbackProxyImpl");
            v_2.a(proxyImplClass.newInstance());
        } catch (ClassNotFoundException e) {
            Log.e("MivaRexCallbackUtil", "ClassNotFoundException  " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e("MivaRexCallbackUtil", "InstantiationException  " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("MivaRexCallbackUtil", "IllegalAccessException  " + e.getMessage());
        }
        // Null is returned on every path, including success, because the created instance goes to
        // v_2.a rather than back to the caller.
        return null;
    }
}
