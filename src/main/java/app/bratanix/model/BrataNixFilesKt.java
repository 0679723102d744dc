/*
 * Kotlin-style extension helpers whose first parameter is the receiver item; they turn a BrataNix
 * into local paths, remote URLs and download decisions. Local paths follow
 * dataDir/localSaveDir/groupName, with fileName or iconFileName appended, and getLocalFilePath and
 * getLocalIconPath both build on getLocalGroupDir. Remote URLs start from the directory URL that
 * IDataConfig returns for a remote flag and a group type. getRemoteFileUrl$default fills in that
 * flag when a caller leaves it out.
 */
package app.bratanix.model;

import com.fenvaro.editor.simple.data.IDataConfig;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BrataNixFilesKt {
    @NotNull
    public static final String getLocalGroupDir(@NotNull BrataNix $this$getLocalGroupDir, @NotNull IDataConfig config) {
        Intrinsics.checkNotNullParameter($this$getLocalGroupDir, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        // Parts are joined with "/": data dir "d", save dir "s" and group "g" give "d/s/g".
        return config.getGetDataDir() + "/" + config.getLocalBrataNixSaveDir() + "/" + $this$getLocalGroupDir.getGroupName();
    }

    @NotNull
    public static final String getLocalFilePath(@NotNull BrataNix $this$getLocalFilePath, @NotNull IDataConfig config) {
        Intrinsics.checkNotNullParameter($this$getLocalFilePath, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        return getLocalGroupDir($this$getLocalFilePath, config) + "/" + $this$getLocalFilePath.getFileName();
    }

    @NotNull
    public static final String getLocalIconPath(@NotNull BrataNix $this$getLocalIconPath, @NotNull IDataConfig config) {
        Intrinsics.checkNotNullParameter($this$getLocalIconPath, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        // A null iconFileName is concatenated as the text "null", giving a path that ends in
        // "/null".
        return getLocalGroupDir($this$getLocalIconPath, config) + "/" + $this$getLocalIconPath.getIconFileName();
    }

    public static final boolean isDownloadComplete(@NotNull BrataNix $this$isDownloadComplete) {
        Intrinsics.checkNotNullParameter($this$isDownloadComplete, "<this>");
        return $this$isDownloadComplete.getDownloadState() == 1;
    }

    public static final boolean needsDownload(@NotNull BrataNix $this$needsDownload) {
        Intrinsics.checkNotNullParameter($this$needsDownload, "<this>");
        // State 2, or any value other than 0, 1 and 3, makes both this method and
        // isDownloadComplete return false.
        return $this$needsDownload.getDownloadState() == 0 || $this$needsDownload.getDownloadState() == 3;
    }

    public static final boolean hasLocalFile(@NotNull BrataNix $this$hasLocalFile, @NotNull IDataConfig config) {
        Intrinsics.checkNotNullParameter($this$hasLocalFile, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        // The existence check runs on the icon path from getLocalIconPath, not on
        // getLocalFilePath.
        return new File(getLocalIconPath($this$hasLocalFile, config)).exists();
    }

    public static String getRemoteFileUrl$default(BrataNix brataNix, IDataConfig iDataConfig, BrataNixGroupType brataNixGroupType, boolean z, int i, Object obj) {
        // Bit 4 of the mask marks the fourth argument, useRemote, as omitted. For example, i = 4
        // sets z to true, while i = 0 keeps the caller's value.
        if ((i & 4) != 0) {
            z = true;
        }
        return getRemoteFileUrl(brataNix, iDataConfig, brataNixGroupType, z);
    }

    @NotNull
    public static final String getRemoteFileUrl(@NotNull BrataNix $this$getRemoteFileUrl, @NotNull IDataConfig config, @NotNull BrataNixGroupType configureType, boolean useRemote) {
        Intrinsics.checkNotNullParameter($this$getRemoteFileUrl, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(configureType, "configureType");
        return config.getRemoteBrataNixDirUrl(useRemote, configureType) + "/" + $this$getRemoteFileUrl.getGroupName() + "/" + $this$getRemoteFileUrl.getFileName();
    }

    @Nullable
    public static final String getPresetIconUrl(@NotNull BrataNix $this$getPresetIconUrl, @NotNull IDataConfig config) {
        Intrinsics.checkNotNullParameter($this$getPresetIconUrl, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        // Returns early so that a missing icon gives null here instead of a URL ending in "null".
        if ($this$getPresetIconUrl.getIconFileName() == null) {
            return null;
        }
        // This always asks for the remote directory of type PRESET, whatever group type the item
        // itself belongs to.
        return config.getRemoteBrataNixDirUrl(true, BrataNixGroupType.PRESET) + "/" + $this$getPresetIconUrl.getGroupName() + "/" + $this$getPresetIconUrl.getIconFileName();
    }
}
