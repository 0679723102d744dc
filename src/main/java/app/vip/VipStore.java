/*
 * Stores VIP state in one named SharedPreferences file: the current VIP flag, a flag that stays
 * true once the user has been VIP, and a start time. init builds the shared instance and
 * getInstance returns it, so init must run first. Listeners are wrapped in VipPrefsListener,
 * registered with the preferences and recorded in ListenerRegistry, so stored changes reach them.
 */
package app.vip;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VipStore {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public static VipStore instance;
   public final SharedPreferences prefs;

   public VipStore(Context context) {
      // Mode 0 is Context.MODE_PRIVATE; every store reads the same named file, so separate
      // instances see the same values.
      this.prefs = context.getSharedPreferences("KuxunVipApi", 0);
   }

   public final long getOldUserStartTime(long defaultValue) {
      // Returns defaultValue until setOldUserStartTime has stored a value.
      return this.prefs.getLong("oldUserStartTime", defaultValue);
   }

   public final boolean isVipBefore() {
      return this.prefs.getBoolean("isVipBefore", false);
   }

   public final boolean isVipNow() {
      return this.prefs.getBoolean("isVipNow", false);
   }

   public final void addListener(VipListener listener) {
      Intrinsics.checkNotNullParameter(listener, "l");
      addListenerWithNotify(false, listener);
   }

   public final void addListenerWithNotify(boolean notify, VipListener listener) {
      Intrinsics.checkNotNullParameter(listener, "l");
      // Each call registers a fresh wrapper; adding the same listener twice leaves two wrappers
      // registered while the map keeps only the latest.
      VipPrefsListener prefsListener = new VipPrefsListener(listener);
      this.prefs.registerOnSharedPreferenceChangeListener(prefsListener);
      ListenerRegistry.getListenerMap().put(listener, prefsListener);
      if (notify) {
         // With notify true the listener hears the current value at once instead of waiting for
         // the next change.
         listener.onVipChanged(this.isVipNow());
      }

   }

   public final void setVipStatus(boolean isVip) {
      SharedPreferences.Editor edit = this.prefs.edit();
      if (isVip != this.isVipNow()) {
         edit.putBoolean("isVipNow", isVip);
      }

      // isVipBefore only ever goes to true: setVipStatus(true) then setVipStatus(false) leaves
      // isVipNow false and isVipBefore true.
      if (isVip && !this.isVipBefore()) {
         edit.putBoolean("isVipBefore", true);
      }

      // apply updates memory at once and writes the file in the background, so isVipNow reflects
      // the change right after this returns.
      edit.apply();
   }

   public final void setOldUserStartTime(long value) {
      this.prefs.edit().putLong("oldUserStartTime", value).apply();
   }

   public VipStore(Context context, DefaultConstructorMarker marker) {
      this(context);
   }

   public static final void access$setInstance$cp(VipStore value) {
      instance = value;
   }

   public static final VipStore access$getInstance$cp() {
      return instance;
   }

   /** Static forms of the companion's calls, for the Kotlin callers (VipStore.init, VipStore.getInstance). */
   public static void init(Context context) {
      Companion.init(context);
   }

   public static VipStore getInstance() {
      return Companion.getInstance();
   }

   public static final class Companion {
      public Companion() {
      }

      public final void init(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         VipStore.access$setInstance$cp(new VipStore(context, (DefaultConstructorMarker)null));
      }

      public final VipStore getInstance() {
         VipStore store = VipStore.access$getInstance$cp();
         // Before init, Intrinsics.throwUninitializedPropertyAccessException is called with "instance".
         if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            store = null;
         }
         return store;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public interface VipListener {
      void onVipChanged(boolean isVip);
   }
}
