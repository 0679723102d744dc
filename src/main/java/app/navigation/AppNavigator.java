/*
 * Implements ActivityHelper, mostly by starting a specific activity, dialog or task from each
 * callback. openEditor builds gallery selector options and launches the selector through the
 * caller's ActivityResultLauncher. parseResult then turns the returned intent into at most one
 * LabelPair. The other methods open the editor, save media, show a confirm fragment, or log
 * analytics events through a FirebaseAnalytics instance that is created on first use and then
 * kept.
 */
package app.navigation;

import androidx.core.content.IntentCompat;

import app.di2.ColorRes;
import app.di2.DrawableRes;
import app.di2.ResourceIds;

import pairs.LabelPair;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.camera.makeup.app.MakeupCam1Activity;
import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;
import com.fenvaro.camera.makeup.cam.editor.MakeupEditorActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import fenvaro.gallery.selector.SelectorOption;
import fenvaro.gallery.selector.data.MediaItem;
import fenvaro.gallery.selector.ui.GallerySelectorActivity;

import androidx.activity.result.ActivityResultLauncher;

import actions.ActivityActions;

import tasks.ActivityTasks;

import dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

import fragments.ConfirmFragment;

import options.ShareScope;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.ActivityHelper;

import filters.FilterItem;

import editor.MediaType;

import gallery.MediaItems;

import storage.MediaSaver;

public final class AppNavigator implements ActivityHelper {
    /**
     * Companion has no members; the constructor that takes a DefaultConstructorMarker just
     * forwards to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Stays null until the first statisticOfEvent call, which creates it and keeps it for later
     * events.
     */
    public FirebaseAnalytics analytics;

    @Override
    public void onContextAttached(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent(context, GiftWithGameActivity.class));
    }

    @Override
    public void onContextReady(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The URL handed to PrivacyActivity comes from getPrivacyUrl.
        PrivacyActivity.start(context, getPrivacyUrl());
    }

    @Override
    public boolean isReady() {
        // Delegates to the interface's default implementation instead of deciding here.
        return ActivityHelper.DefaultImpls.isReady(this);
    }

    public String getPrivacyUrl() {
        return "";
    }

    @Override
    public void onActivityCreated(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityActions.open(activity);
    }

    @Override
    public void onStart(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FeedbackActivity.start(context, 1);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityTasks.run(activity);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent(activity, MakeupCam1Activity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000). If MakeupCam1Activity is
        // already in the task, the activities above it are cleared rather than a new copy being
        // stacked on top.
        intent.addFlags(67108864);

        activity.startActivity(intent);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DialogHelper.create(activity, ResourceIds.dialogMessage).show();
    }

    @Override
    public void openEditor(
            Activity activity, ActivityResultLauncher<Intent> launcher, int sortBy, int order, int style, boolean showMaxclearly, boolean showSort,
            Bundle options, boolean selection
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(launcher, "launcher");


        // Maps sortBy to a selection mode: 2 or 3 gives 2, 4 or 5 gives 1, and any other value
        // keeps 0. For example, sortBy 4 builds the selector with mode 1.
        int selectionMode = 0;

        switch (sortBy) {
            case 2:
            case 3:
                selectionMode = 2;
                break;
            case 4:
            case 5:
                selectionMode = 1;
                break;
        }


        SelectorOption.Builder selectorOptions = new SelectorOption.Builder(Integer.MAX_VALUE, 0, selectionMode);


        // Flag 2 is set only when showMaxclearly is false; otherwise the builder's default is left
        // in place.
        if (!showMaxclearly) {
            selectorOptions.setFlag(2, true);
        }

        selectorOptions.setMode(0);

        SelectorOption options1 = selectorOptions.build();
        Intent intent = new Intent(activity, GallerySelectorActivity.class);
        // The selector reads the built options under the key "options", and its result comes back
        // through the launcher, which parseResult decodes.
        intent.putExtra("options", options1);
        launcher.launch(intent);
    }

    /**
     * Returns an empty list when the result has no data, no "media_image_list" extra, an empty
     * list, or a first item whose URI converts to null. Otherwise it returns exactly one pair
     * built from the first item's URI and path; any further items are not read.
     */
    @Override
    public List<LabelPair> parseResult(ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        List<LabelPair> outputUris = new ArrayList<>();

        Intent data = result.getData();

        if (data != null) {
            ArrayList midiets = IntentCompat.getParcelableArrayListExtra(data, "media_image_list", MediaItem.class);

            LabelPair pair = null;
            if (midiets != null) {
                MediaItem item = (MediaItem) CollectionsKt.firstOrNull(midiets);
                // MediaItems.toUri is called once for the null check and again when the pair is
                // built.
                if (item != null && MediaItems.toUri(item) != null) {
                    pair = new LabelPair(MediaItems.toUri(item), item.getPath());
                }
            }

            if (pair != null) {
                outputUris.add(pair);
            }
        }

        return outputUris;

    }

    @Override
    public void shareFile(Context context, Uri uri, String mimeType, boolean isImage) {
        Intrinsics.checkNotNullParameter(context, "context");

        // isImage chooses MediaType.Image, otherwise MediaType.Video. With a null uri nothing is
        // started, and the item opens in the editor instead of a share sheet.
        MediaType mediaType = isImage ? MediaType.Image : MediaType.Video;
        if (uri != null) {
            // The editor uses its default for the omitted user intent.
            MakeupEditorActivity.start(context, uri, mediaType);
        }
    }

    @Override
    public void saveFile(Context context, Uri uri, String albumPath, boolean isImage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(albumPath, "albumPath");

        // Saving is delegated entirely to MediaSaver, with the album path and image/video choice
        // passed through.
        MediaSaver.Companion.save(context, uri, albumPath, isImage);
    }

    @Override
    public boolean openDocument(
            Context context, FragmentManager fragmentManager, Uri uri, String title, boolean isVideo
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        String type = isVideo ? "video/*" : "image/*";
        ConfirmFragment.Companion.show(fragmentManager, title, uri, type, true, ShareScope.ALL);

        return true;
    }

    @Override
    public void statisticOfEvent(Context context, String event, Map params) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");

        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }

        if (analytics != null) {
            Bundle bundle = null;
            // The bundle stays null when params is null or empty, so the event is logged with no
            // parameters. Every key and value is cast to String, so an entry of any other type
            // throws ClassCastException.
            if (params != null && !params.isEmpty()) {
                bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // A fixed prefix is added to every event name before it is logged, so each caller's
            // event appears under that prefixed name.
            analytics.logEvent("Blushify_" + event, bundle);
        }
    }

    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent(context, MakeupCam1SettingsActivity.class));
    }

    /**
     * Does nothing beyond the null check on context.
     */
    @Override
    public void release(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public ArrayList buildItemList(boolean isDarkTheme) {
        return CollectionsKt.arrayListOf(
                new FilterItem(DrawableRes.iconNone, isDarkTheme ? ColorRes.dark : ColorRes.light, FilterItem.Type.NONE),
                new FilterItem(DrawableRes.iconFirst, DrawableRes.iconFirstAlt, FilterItem.Type.NORMAL),
                new FilterItem(DrawableRes.iconSecond, DrawableRes.iconSecondAlt, FilterItem.Type.NORMAL),
                new FilterItem(DrawableRes.iconThird, DrawableRes.iconThirdAlt, FilterItem.Type.NORMAL),
                new FilterItem(DrawableRes.iconFourth, DrawableRes.iconFourthAlt, FilterItem.Type.NORMAL),
                new FilterItem(DrawableRes.iconFifth, DrawableRes.iconFifthAlt, FilterItem.Type.NORMAL),
                new FilterItem(DrawableRes.iconSixth, DrawableRes.iconSixthAlt, FilterItem.Type.NORMAL)
        );
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
