/*
 * Sorts permission results that have already been collected into three lists for a callback, and
 * chooses which media-reading permissions to ask for on the running API level. requestPermissions
 * requests nothing itself. From a permission-to-granted map it builds the granted names, the
 * denied names the activity wants a rationale shown for, and the remaining denied names, each in
 * the map's iteration order.
 */
package app.util2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static final PermissionHelper instance = new PermissionHelper();

    /**
     * 对权限请求结果分类
     */
    public final void requestPermissions(Activity activity, Map<String, Boolean> permissionMap, Function3 result) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionMap, "permissionMap");
        Intrinsics.checkNotNullParameter(result, "result");
        // 分类出已被授权的权限
        LinkedHashMap<String, Boolean> grantedPermissionMap = new LinkedHashMap();
        for (Entry<String, Boolean> entry : permissionMap.entrySet()) {
            // Unboxing the value means a null Boolean throws NullPointerException.
            if (entry.getValue()) {
                grantedPermissionMap.put(entry.getKey(), entry.getValue());
            }
        }
        Collection grantedPermissions = new ArrayList();
        for (Entry<String, Boolean> entry : grantedPermissionMap.entrySet()) {
            String key = entry.getKey();
            // A null key with value true is dropped here, so the minus below keeps it among the
            // not-granted entries.
            if (key != null) {
                grantedPermissions.add(key);
            }
        }
        // 分类出未被授权的权限
        Map<String, Boolean> notGrantedPermissionMap = MapsKt.minus(permissionMap, CollectionsKt.toSet((Iterable) grantedPermissions));
        Collection notGrantedPermissions = new ArrayList(notGrantedPermissionMap.size());
        for (Entry<String, Boolean> entry : notGrantedPermissionMap.entrySet()) {
            notGrantedPermissions.add(entry.getKey());
        }
        // 分类出需要展示申请理由的权限
        Collection shouldNotGrantedPermissions = new ArrayList();
        for (Object permission : (Iterable<? extends Object>) notGrantedPermissions) {
            // shouldShowRequestPermissionRationale is typically true after the user has denied the
            // permission once without choosing not to be asked again.
            if (activity.shouldShowRequestPermissionRationale((String) permission)) {
                shouldNotGrantedPermissions.add(permission);
            }
        }
        // The callback gets (granted, rationale-needed, other denied); e.g. {CAMERA=true,
        // MIC=false, LOCATION=false} with a rationale only for MIC yields [CAMERA], [MIC],
        // [LOCATION].
        result.invoke(grantedPermissions, shouldNotGrantedPermissions, CollectionsKt.minus(
            notGrantedPermissions,
            CollectionsKt.toSet((Iterable) shouldNotGrantedPermissions)
        ));
    }

    public final String[] getMediaPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On SDK 34 and up, if ContextCompat.checkSelfPermission returns 0 for the user-selected media permission, only that
        // one is requested again; otherwise all three go together.
        if (Build.VERSION.SDK_INT >= 34) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0) {
                return new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
            }
            return new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            };
        } else if (Build.VERSION.SDK_INT >= 33) {
            // API 33 asks for the image and video permissions only.
            return new String[]{
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            };
        } else if (Build.VERSION.SDK_INT >= 30) {
            // API 30 to 32 asks for read access only; lower levels ask for both write and read.
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            return new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            };
        }
    }
}
