/*
 * Static setters that assign an EventSubscriber and an ActivityHelper to a
 * MakeupCam1SettingsActivity's public fields. Each call replaces the earlier reference, and no
 * null check is made.
 */
package app.di2;

import app.fragment.events.EventSubscriber;
import app.ui.ActivityHelper;

import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;

public abstract class SettingsActivityBinder {

    public static void injectEventSubscriber(MakeupCam1SettingsActivity makeupCam1SettingsActivity, EventSubscriber eventSubscriber) {
        makeupCam1SettingsActivity.eventSubscriber = eventSubscriber;
    }

    public static void injectActivityHelper(MakeupCam1SettingsActivity makeupCam1SettingsActivity, ActivityHelper activityHelper) {
        makeupCam1SettingsActivity.activityHelper = activityHelper;
    }

}
