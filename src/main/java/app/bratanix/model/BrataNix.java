/*
 * Holds one downloadable item as Gson reads it from JSON through the @SerializedName keys, plus
 * two mutable fields that track local download progress for the item and for its icon. Every other
 * field is final and is set only by the constructor or by deserialization. The helpers in
 * BrataNixFilesKt build local paths and remote URLs from groupName, fileName and iconFileName, and
 * read downloadState to decide whether to fetch. Equality, hashing and toString cover all twenty
 * fields, including the two mutable ones.
 */
package app.bratanix.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BrataNix {

    /**
     * Gson matches fields by these key strings, not by the Java field names, so renaming a field
     * is safe but changing a key breaks parsing of existing JSON.
     */
    @SerializedName("brataNixId")
    private final long brataNixId;

    @SerializedName("title")
    @NotNull
    private final String title;

    /**
     * fileName is the last segment of both the local file path and the remote file URL built in
     * BrataNixFilesKt.
     */
    @SerializedName("fileName")
    @NotNull
    private final String fileName;

    @SerializedName("md5")
    @Nullable
    private final String md5;

    /**
     * When iconFileName is null, getPresetIconUrl returns null, but getLocalIconPath still
     * concatenates it into a path.
     */
    @SerializedName("iconFileName")
    @Nullable
    private final String iconFileName;

    @SerializedName("iconMd5")
    @Nullable
    private final String iconMd5;

    @SerializedName("groupId")
    private final long groupId;

    /**
     * groupName is used as a directory segment both under the local save directory and under the
     * remote directory URL, so it has to work as a single path segment.
     */
    @SerializedName("groupName")
    @NotNull
    private final String groupName;

    @SerializedName("isHot")
    private final boolean isHot;

    @SerializedName("hotIndex")
    private final int hotIndex;

    @SerializedName("listIndex")
    private final int listIndex;

    @SerializedName("isVip")
    private final boolean isVip;

    @SerializedName("isFreeNow")
    private final boolean isFreeNow;

    @SerializedName("isForSell")
    private final boolean isForSell;

    @SerializedName("price")
    private final int price;

    @SerializedName("isADRequired")
    private final boolean isAdRequired;

    /**
     * Both dates are kept as strings here, while BrataNixGroup stores its dates as longs.
     */
    @SerializedName("dateAdded")
    @NotNull
    private final String dateAdded;

    @SerializedName("dateModified")
    @NotNull
    private final String dateModified;

    // 本地下载状态
    public int downloadState;

    /**
     * Like downloadState, this field is public and non-final and is written directly rather than
     * through a setter; both take part in equals and hashCode.
     */
    public int iconDownloadStatus;

    public BrataNix(long brataNixId, @NotNull String title, @NotNull String fileName, @Nullable String md5, @Nullable String iconFileName, @Nullable String iconMd5, long groupId, @NotNull String groupName, boolean isHot, int hotIndex, int listIndex, boolean isVip, boolean isFreeNow, boolean isForSell, int price, boolean isAdRequired, @NotNull String dateAdded, @NotNull String dateModified, int downloadState, int iconDownloadStatus) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(dateAdded, "dateAdded");
        Intrinsics.checkNotNullParameter(dateModified, "dateModified");
        this.brataNixId = brataNixId;
        this.title = title;
        this.fileName = fileName;
        this.md5 = md5;
        this.iconFileName = iconFileName;
        this.iconMd5 = iconMd5;
        this.groupId = groupId;
        this.groupName = groupName;
        this.isHot = isHot;
        this.hotIndex = hotIndex;
        this.listIndex = listIndex;
        this.isVip = isVip;
        this.isFreeNow = isFreeNow;
        this.isForSell = isForSell;
        this.price = price;
        this.isAdRequired = isAdRequired;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.downloadState = downloadState;
        this.iconDownloadStatus = iconDownloadStatus;
    }

    public final long getBrataNixId() {
        return this.brataNixId;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    @Nullable
    public final String getMd5() {
        return this.md5;
    }

    @Nullable
    public final String getIconFileName() {
        return this.iconFileName;
    }

    @Nullable
    public final String getIconMd5() {
        return this.iconMd5;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final String getGroupName() {
        return this.groupName;
    }

    public final boolean isHot() {
        return this.isHot;
    }

    public final int getHotIndex() {
        return this.hotIndex;
    }

    public final int getListIndex() {
        return this.listIndex;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    public final boolean isFreeNow() {
        return this.isFreeNow;
    }

    public final boolean isForSell() {
        return this.isForSell;
    }

    public final int getPrice() {
        return this.price;
    }

    public final boolean isAdRequired() {
        return this.isAdRequired;
    }

    @NotNull
    public final String getDateAdded() {
        return this.dateAdded;
    }

    @NotNull
    public final String getDateModified() {
        return this.dateModified;
    }

    /**
     * The helpers in BrataNixFilesKt read this value: 1 means complete, and 0 or 3 means a
     * download is needed.
     */
    public final int getDownloadState() {
        return this.downloadState;
    }

    public final int getIconDownloadStatus() {
        return this.iconDownloadStatus;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrataNix)) {
            return false;
        }
        BrataNix other = (BrataNix) obj;
        // Fields are compared in declaration order. Intrinsics.areEqual treats two null strings as
        // equal, so an item with no md5 equals another item with no md5 when everything else
        // matches.
        if (this.brataNixId != other.brataNixId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, other.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.md5, other.md5)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconFileName, other.iconFileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconMd5, other.iconMd5)) {
            return false;
        }
        if (this.groupId != other.groupId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupName, other.groupName)) {
            return false;
        }
        if (this.isHot != other.isHot) {
            return false;
        }
        if (this.hotIndex != other.hotIndex) {
            return false;
        }
        if (this.listIndex != other.listIndex) {
            return false;
        }
        if (this.isVip != other.isVip) {
            return false;
        }
        if (this.isFreeNow != other.isFreeNow) {
            return false;
        }
        if (this.isForSell != other.isForSell) {
            return false;
        }
        if (this.price != other.price) {
            return false;
        }
        if (this.isAdRequired != other.isAdRequired) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateAdded, other.dateAdded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateModified, other.dateModified)) {
            return false;
        }
        if (this.downloadState != other.downloadState) {
            return false;
        }
        if (this.iconDownloadStatus != other.iconDownloadStatus) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as h * 31 + fieldHash, in the same order as equals, and a null
        // string adds 0. For example, with brataNixId 1 and an empty title, the running value is 1
        // * 31 + 0 = 31 before fileName is added. Because downloadState and iconDownloadStatus are
        // included, changing either one while the item sits in a hash-based set or map changes its
        // hash.
        int iHashCode = ((((Long.hashCode(this.brataNixId) * 31) + this.title.hashCode()) * 31) + this.fileName.hashCode()) * 31;
        String str = this.md5;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.iconFileName;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.iconMd5;
        return ((((((((((((((((((((((((((((iHashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31) + Long.hashCode(this.groupId)) * 31) + this.groupName.hashCode()) * 31) + Boolean.hashCode(this.isHot)) * 31) + Integer.hashCode(this.hotIndex)) * 31) + Integer.hashCode(this.listIndex)) * 31) + Boolean.hashCode(this.isVip)) * 31) + Boolean.hashCode(this.isFreeNow)) * 31) + Boolean.hashCode(this.isForSell)) * 31) + Integer.hashCode(this.price)) * 31) + Boolean.hashCode(this.isAdRequired)) * 31) + this.dateAdded.hashCode()) * 31) + this.dateModified.hashCode()) * 31) + Integer.hashCode(this.downloadState)) * 31) + Integer.hashCode(this.iconDownloadStatus);
    }

    @Override
    @NotNull
    public String toString() {
        // The labels iconMD5 and isADRequired are spelled differently from the field names, so
        // searches in logs need these spellings.
        return "BrataNix(brataNixId=" + this.brataNixId + ", title=" + this.title + ", fileName=" + this.fileName + ", md5=" + this.md5 + ", iconFileName=" + this.iconFileName + ", iconMD5=" + this.iconMd5 + ", groupId=" + this.groupId + ", groupName=" + this.groupName + ", isHot=" + this.isHot + ", hotIndex=" + this.hotIndex + ", listIndex=" + this.listIndex + ", isVip=" + this.isVip + ", isFreeNow=" + this.isFreeNow + ", isForSell=" + this.isForSell + ", price=" + this.price + ", isADRequired=" + this.isAdRequired + ", dateAdded=" + this.dateAdded + ", dateModified=" + this.dateModified + ", downloadState=" + this.downloadState + ", iconDownloadStatus=" + this.iconDownloadStatus + ")";
    }
}
