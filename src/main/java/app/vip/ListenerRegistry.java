/*
 * Keeps a process-wide map from each VipListener to the preferences listener that wraps it, so the
 * wrapper can be found from the original listener.
 */
package app.vip;

import android.content.SharedPreferences;

import java.util.HashMap;

public abstract class ListenerRegistry {
   // VipListener 与为其注册的 SharedPreferences 监听器
   public static final HashMap<VipStore.VipListener, SharedPreferences.OnSharedPreferenceChangeListener> listenerMap = new HashMap();

   public static final HashMap<VipStore.VipListener, SharedPreferences.OnSharedPreferenceChangeListener> getListenerMap() {
      return listenerMap;
   }
}
