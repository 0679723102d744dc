/*
 * Describes one group of BrataNix items as Gson reads it from JSON: an id, a display title, the
 * directory name groupName, cover and icon file names with optional MD5 strings, an ordering
 * index, a configureType and two long timestamps. configureType chooses which remote directory
 * BrataNixGroupFilesKt uses when it builds the icon URL. The items arrive in the list under the
 * JSON key brataNix. The constructor leaves that list empty, and the list is not part of equals,
 * hashCode or toString, so two groups with different item lists still compare equal.
 */
package app.bratanix.model;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BrataNixGroup {

    @SerializedName("groupId")
    private final long groupId;

    @SerializedName("title")
    @NotNull
    private final String title;

    /**
     * groupName is the directory segment placed between the remote directory URL and groupIcon in
     * the built icon URL.
     */
    @SerializedName("groupName")
    @NotNull
    private final String groupName;

    @SerializedName("groupCover")
    @Nullable
    private final String groupCover;

    @SerializedName("groupCoverMd5")
    @Nullable
    private final String groupCoverMd5;

    /**
     * groupIcon is non-null because it is always the final segment of the icon URL. The cover, by
     * contrast, may be absent.
     */
    @SerializedName("groupIcon")
    @NotNull
    private final String groupIcon;

    @SerializedName("groupIconMd5")
    @Nullable
    private final String groupIconMd5;

    @SerializedName("groupIndex")
    private final int groupIndex;

    /**
     * configureType is passed, together with the useRemote flag, to
     * IDataConfig.getRemoteBrataNixDirUrl to choose the base URL.
     */
    @SerializedName("configureType")
    @NotNull
    private final BrataNixGroupType configureType;

    /**
     * The timestamps are longs here, while BrataNix stores its dates as strings.
     */
    @SerializedName("dateAdded")
    private final long dateAdded;

    @SerializedName("dateModified")
    private final long dateModified;

    /**
     * Maps to the JSON array under the key brataNix. The class has no getter for it.
     */
    @SerializedName("brataNix")
    @NotNull
    private final List<BrataNix> liveStickers;

    /**
     * The constructor has no parameter for the item list. checkNotNullParameter throws when title,
     * groupName, groupIcon or configureType is null. Gson does not use this constructor, because
     * there is no no-argument constructor, so parsed groups skip these checks.
     */
    public BrataNixGroup(long groupId, @NotNull String title, @NotNull String groupName, @Nullable String groupCover, @Nullable String groupCoverMd5, @NotNull String groupIcon, @Nullable String groupIconMd5, int groupIndex, @NotNull BrataNixGroupType configureType, long dateAdded, long dateModified) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(groupIcon, "groupIcon");
        Intrinsics.checkNotNullParameter(configureType, "configureType");
        this.groupId = groupId;
        this.title = title;
        this.groupName = groupName;
        this.groupCover = groupCover;
        this.groupCoverMd5 = groupCoverMd5;
        this.groupIcon = groupIcon;
        this.groupIconMd5 = groupIconMd5;
        this.groupIndex = groupIndex;
        this.configureType = configureType;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        // CollectionsKt.emptyList returns a read-only empty list, so code that builds a group
        // directly cannot add items to it.
        this.liveStickers = CollectionsKt.emptyList();
    }

    public final long getGroupId() {
        return this.groupId;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getGroupName() {
        return this.groupName;
    }

    @Nullable
    public final String getGroupCover() {
        return this.groupCover;
    }

    @Nullable
    public final String getGroupCoverMd5() {
        return this.groupCoverMd5;
    }

    @NotNull
    public final String getGroupIcon() {
        return this.groupIcon;
    }

    @Nullable
    public final String getGroupIconMd5() {
        return this.groupIconMd5;
    }

    public final int getGroupIndex() {
        return this.groupIndex;
    }

    @NotNull
    public final BrataNixGroupType getConfigureType() {
        return this.configureType;
    }

    public final long getDateAdded() {
        return this.dateAdded;
    }

    public final long getDateModified() {
        return this.dateModified;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrataNixGroup)) {
            return false;
        }
        BrataNixGroup other = (BrataNixGroup) obj;
        if (this.groupId != other.groupId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupName, other.groupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupCover, other.groupCover)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupCoverMd5, other.groupCoverMd5)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupIcon, other.groupIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupIconMd5, other.groupIconMd5)) {
            return false;
        }
        if (this.groupIndex != other.groupIndex) {
            return false;
        }
        // configureType is compared by reference with != rather than through Intrinsics.areEqual.
        if (this.configureType != other.configureType) {
            return false;
        }
        if (this.dateAdded != other.dateAdded) {
            return false;
        }
        return this.dateModified == other.dateModified;
    }

    @Override
    public int hashCode() {
        // Uses the same h * 31 + fieldHash fold as BrataNix, covering the fields that equals
        // compares, and a null string adds 0.
        int iHashCode = ((((Long.hashCode(this.groupId) * 31) + this.title.hashCode()) * 31) + this.groupName.hashCode()) * 31;
        String str = this.groupCover;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.groupCoverMd5;
        int iHashCode3 = (((iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.groupIcon.hashCode()) * 31;
        String str3 = this.groupIconMd5;
        return ((((((((iHashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31) + Integer.hashCode(this.groupIndex)) * 31) + this.configureType.hashCode()) * 31) + Long.hashCode(this.dateAdded)) * 31) + Long.hashCode(this.dateModified);
    }

    @Override
    @NotNull
    public String toString() {
        // The label groupCoverMD5 is spelled differently from the field groupCoverMd5.
        return "BrataNixGroup(groupId=" + this.groupId + ", title=" + this.title + ", groupName=" + this.groupName + ", groupCover=" + this.groupCover + ", groupCoverMD5=" + this.groupCoverMd5 + ", groupIcon=" + this.groupIcon + ", groupIconMd5=" + this.groupIconMd5 + ", groupIndex=" + this.groupIndex + ", configureType=" + this.configureType + ", dateAdded=" + this.dateAdded + ", dateModified=" + this.dateModified + ")";
    }
}
