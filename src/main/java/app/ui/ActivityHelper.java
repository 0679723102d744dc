/*
 * Describes a helper driven by the host: setup and context hooks, activity lifecycle callbacks,
 * launching an editor and parsing its result, opening documents, saving and sharing files, and
 * event statistics. DefaultImpls holds static helpers that supply a default isReady answer and a
 * form of statisticOfEvent whose map argument can be left out.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import pairs.LabelPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ActivityHelper {

    public abstract class DefaultImpls {
        /**
         * Default answer is not ready unless an implementation overrides isReady.
         */
        public static boolean isReady(ActivityHelper activityHelper) {
            return false;
        }

        /**
         * A non-null superArg always throws. Only bit 4 of the mask is read, so context and event
         * are always passed on as given. For example, mask 4 sends a null map, and mask 0 passes
         * the map through.
         */
        public static void statisticOfEvent$default(ActivityHelper activityHelper, Context context, String event, Map map, int mask, Object superArg) {
            if (superArg != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: statisticOfEvent");
            }
            // Bit 2 of the mask marks the map argument as left at its default
            if ((mask & 4) != 0) {
                map = null;
            }
            activityHelper.statisticOfEvent(context, event, map);
        }
    }

    ArrayList buildItemList(boolean two_item);

    void init(Context context);

    boolean isReady();

    boolean isSupported();

    List<LabelPair> parseResult(ActivityResult result);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onContextAttached(Context context);

    void onContextReady(Context context);

    void onStart(Context context);

    void openEditor(Activity activity, ActivityResultLauncher<Intent> launcher, int mode, int index, int count, boolean is_ad_default, boolean is_save_default, Bundle bundle, boolean flag);

    boolean openDocument(Context context, FragmentManager fragmentManager, Uri uri, String type, boolean flag);

    void release(Context context);

    void saveFile(Context context, Uri uri, String filename, boolean flag);

    void shareFile(Context context, Uri uri, String filename, boolean flag);

    void statisticOfEvent(Context context, String event, Map map);
}
