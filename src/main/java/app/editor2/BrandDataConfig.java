/*
 * Extends the editor data config with a fixed brand name, and reads the video-ending title and its
 * on/off switch from the SharedPreferences passed in. It also picks, once at class load, which
 * storage permissions to request on the running Android release.
 */
package app.editor2;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.SdkVersions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrandDataConfig extends EditorDataConfig {

    public final SharedPreferences sharedPrefs;

    public final String brandName;

    public static final Companion companion;

    @Override
    public String getAppBrandName() {
        return this.brandName;
    }

    @Override
    public String getVideoEndingTitle() {
        // When the key is absent, the built-in default title is returned.
        String temp = this.sharedPrefs.getString("pref_video_ending_msg_key", "A Film by Velora");
        Intrinsics.checkNotNull(temp);

        return temp;
    }

    @Override
    public boolean isVideoEndingEnable() {
        // The ending stays enabled unless the preference has been set to false.
        return this.sharedPrefs.getBoolean("pref_video_ending_enable_key", true);
    }

    public BrandDataConfig(Context context, SharedPreferences sharedPrefs) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPrefs, "sharedPrefs");

        this.sharedPrefs = sharedPrefs;
        this.brandName = "Velora";
    }

    static {
        companion = new Companion(null);

        // If isAndroidTiramisuOrLater holds, both media read permissions are used. Otherwise, if
        // isAndroidROrLater holds, only read external storage is used. Otherwise both write and
        // read external storage are used. The choice is fixed for the life of the process.
        storagePermissions = SdkVersions.isAndroidTiramisuOrLater() ? new String[] {
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
        } : (SdkVersions.isAndroidROrLater() ? new String[] {
                "android.permission.READ_EXTERNAL_STORAGE"
        } : new String[] {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        });
    }

    public static final String storagePermissions[];

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
