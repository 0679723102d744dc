/*
 * Holds one share target as a value: a package name that may be null, a title that must not be
 * null, and an icon resource id. equals and hashCode use all three fields. A null package name
 * equals only another null and hashes as 0, so instances can serve as keys in hash-based
 * collections.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public final class SharePlatform {
    public final String packageName;
    public final String title;
    public final int iconResId;

    public SharePlatform(String packageName, String title, int iconResId) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.packageName = packageName;
        this.title = title;
        this.iconResId = iconResId;
    }

    public int hashCode() {
        String str = this.packageName;
        // This uses the usual multiplier of 31; for example, a null package gives (0 * 31 + title
        // hash) * 31 + icon id hash.
        return ((((str == null ? 0 : str.hashCode()) * 31) + this.title.hashCode()) * 31) + Integer.hashCode(this.iconResId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharePlatform)) {
            return false;
        }
        SharePlatform sharePlatform = (SharePlatform) obj;
        return Intrinsics.areEqual(this.packageName, sharePlatform.packageName) && Intrinsics.areEqual(this.title, sharePlatform.title) && this.iconResId == sharePlatform.iconResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getTitle() {
        return this.title;
    }

    public String toString() {
        return "SharePlatform(packageName=" + this.packageName + ", title=" + this.title + ", iconResId=" + this.iconResId + ')';
    }
}
