package app.vip;

import android.content.Context;
import android.content.SharedPreferences;

import pi.k_2;
import pi.t_2;

/**
 * Stores VIP state in a private preferences file (mode 0); init must run before getInstance.
 */
public final class VipStore {
   public static final Companion Companion = new Companion((k_2)null);
   public static VipStore instance;
   public final SharedPreferences prefs;

   public VipStore(Context context) {
      this.prefs = context.getSharedPreferences("KuxunVipApi", 0);
   }

   public final long getOldUserStartTime(long defaultValue) {
      return this.prefs.getLong("oldUserStartTime", defaultValue);
   }

   public final boolean isVipBefore() {
      return this.prefs.getBoolean("isVipBefore", false);
   }

   public final boolean isVipNow() {
      return this.prefs.getBoolean("isVipNow", false);
   }

   public final void addListener(VipListener listener) {
      t_2.g(listener, "l");
      addListenerWithNotify(false, listener);
   }

   /**
    * SharedPreferences keeps only weak references to listeners, so the map entry is what keeps the
    * wrapper alive.
    */
   public final void addListenerWithNotify(boolean notify, VipListener listener) {
      t_2.g(listener, "l");
      VipPrefsListener prefsListener = new VipPrefsListener(listener);
      this.prefs.registerOnSharedPreferenceChangeListener(prefsListener);
      ListenerRegistry.getListenerMap().put(listener, prefsListener);
      if (notify) {
         listener.onVipChanged(this.isVipNow());
      }

   }

   public final void setVipStatus(boolean isVip) {
      SharedPreferences.Editor edit = this.prefs.edit();
      // Only changed keys are written, so listeners aren't told about unchanged values.
      if (isVip != this.isVipNow()) {
         edit.putBoolean("isVipNow", isVip);
      }

      // isVipBefore is only ever set to true here, never cleared.
      if (isVip && !this.isVipBefore()) {
         edit.putBoolean("isVipBefore", true);
      }

      // apply writes asynchronously; reads on this instance see the new value at once.
      edit.apply();
   }

   public final void setOldUserStartTime(long value) {
      this.prefs.edit().putLong("oldUserStartTime", value).apply();
   }

   public VipStore(Context context, k_2 marker) {
      this(context);
   }

   public static final void access$setInstance$cp(VipStore value) {
      instance = value;
   }

   public static final VipStore access$getInstance$cp() {
      return instance;
   }

   public static final class Companion {
      public Companion() {
      }

      public final void init(Context context) {
         t_2.g(context, "context");
         VipStore.access$setInstance$cp(new VipStore(context, (k_2)null));
      }

      public final VipStore getInstance() {
         VipStore store = VipStore.access$getInstance$cp();
         // Before init, t_2.u is called with "instance".
         if (store == null) {
            t_2.u("instance");
            store = null;
         }
         return store;
      }

      public Companion(k_2 marker) {
         this();
      }
   }

   public interface VipListener {
      void onVipChanged(boolean isVip);
   }
}
