package gallery.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import fenvaro.gallery.data.structure.bean.MediaItem;
import presenter.DetailPresenter;

/**
 * Logs the gallery's screens and actions to Firebase Analytics. One instance serves the whole
 * app; the context of each call finds the Firebase instance.
 */
public class GalleryAnalytics implements DetailPresenter {

    public void logScreen(Context context, String screen) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        log(context, FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public void logEvent(Context context, String event, Bundle params) {
        log(context, event, params);
    }

    @Override
    public void onMediaShown(Context context, MediaItem item) {
        Bundle params = new Bundle();
        params.putString("media_type", item.isVideo() ? "video" : "image");
        log(context, "gallery_detail_show", params);
    }

    @Override
    public void onMediaAction(Context context, String action, MediaItem item) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("media_type", item.isVideo() ? "video" : "image");
        log(context, "gallery_detail_action", params);
    }

    private static void log(Context context, String event, Bundle params) {
        if (context == null) {
            return;
        }
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        } catch (RuntimeException | LinkageError ignored) {
            // Firebase not set up in this process: the event is dropped.
        }
    }
}
