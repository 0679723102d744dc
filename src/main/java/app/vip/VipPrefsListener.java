package app.vip;

import android.content.SharedPreferences;

import pi.t_2;

public final class VipPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final VipStore.VipListener target;

   public VipPrefsListener(VipStore.VipListener target) {
      t_2.g(target, "target");
      this.target = target;
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
      t_2.g(sp, "sp");
      // A null key is reported when the preferences are cleared, so that also triggers a refresh.
      if (t_2.b(key, "isVipNow") || key == null) {
         this.target.onVipChanged(sp.getBoolean("isVipNow", false));
      }

   }
}
