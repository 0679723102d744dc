/*
 * Produces one cached Glide signature per package name that changes with the installed app
 * version. On a miss, getSignature builds an ObjectSignature of the version code and keeps
 * whichever key was stored first. Disk-cache entries tagged with it stop matching once the version
 * code changes.
 */
package app.cache.key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class SignatureHelper {
    public static final ConcurrentMap cache = new ConcurrentHashMap();

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

    public static String getVersionString(PackageInfo packageInfo) {
        // For versionCode 42 the signature string is "42". Without package info, a random UUID is
        // used instead; it is cached for the process but differs on every launch, so nothing
        // written earlier matches.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
       String packageName = context.getPackageName();
       Key key = (Key) cache.get(packageName);
       if (key == null) {
           key = createSignature(context);
           // putIfAbsent settles a race between threads that both missed: the later thread drops
           // its own key and returns the one already stored, so every caller shares one instance.
           Key alt = (Key) cache.putIfAbsent(packageName, key);
           if (alt != null) {
               key = alt;
           }
       }
       return key;
    }

    public static Key createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return new ObjectSignature(getVersionString(packageInfo));
    }
}
