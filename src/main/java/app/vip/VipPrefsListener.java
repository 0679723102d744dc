/*
 * Forwards preference changes to a VipListener with the stored isVipNow flag, when that key
 * changes or when the key is null, which Android sends after the preferences are cleared.
 */
package app.vip;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class VipPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final VipStore.VipListener target;

   public VipPrefsListener(VipStore.VipListener target) {
      Intrinsics.checkNotNullParameter(target, "target");
      this.target = target;
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
      Intrinsics.checkNotNullParameter(sp, "sp");
      if (Intrinsics.areEqual(key, "isVipNow") || key == null) {
         // Reads the stored value rather than the change itself, defaulting to false when the key
         // is absent.
         this.target.onVipChanged(sp.getBoolean("isVipNow", false));
      }

   }
}
