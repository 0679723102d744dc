/*
 * String resource ids that the ad and billing manager and its tip dialog show.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class StringIds {

    public static int adNotAvailable = R.string.start_ad_not_available;

    public static int proTipTitle = R.string.start_pro_tip_title;

    public static int proTipMessage = R.string.start_pro_tip_message;

    public static int proTipGoPro = R.string.start_pro_tip_go_pro;

    public static int proTipWatchAd = R.string.start_pro_tip_watch_ad;
}
