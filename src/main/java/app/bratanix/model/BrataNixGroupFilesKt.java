/*
 * Builds the remote icon URL of a group as dir/groupName/groupIcon, where the directory comes from
 * IDataConfig for the group's configureType. The $default variant sets useRemote to true when bit
 * 2 of the mask is set. For example, i = 2 gives z = true.
 */
package app.bratanix.model;

import com.fenvaro.editor.simple.data.IDataConfig;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class BrataNixGroupFilesKt {
    public static String buildGroupIconUrl$default(BrataNixGroup brataNixGroup, IDataConfig iDataConfig, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        return buildGroupIconUrl(brataNixGroup, iDataConfig, z);
    }

    @NotNull
    public static final String buildGroupIconUrl(@NotNull BrataNixGroup $this$buildGroupIconUrl, @NotNull IDataConfig config, boolean useRemote) {
        Intrinsics.checkNotNullParameter($this$buildGroupIconUrl, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        return config.getRemoteBrataNixDirUrl(useRemote, $this$buildGroupIconUrl.getConfigureType()) + "/" + $this$buildGroupIconUrl.getGroupName() + "/" + $this$buildGroupIconUrl.getGroupIcon();
    }
}
