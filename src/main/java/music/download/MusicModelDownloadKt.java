/*
 * Two checks on a MusicModel's download state: a state of 2 counts as downloaded and 1 as
 * downloading, so both are never true together.
 */
package music.download;

import com.fenvaro.slideshow.editor.data.MusicModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicModelDownloadKt {
    public static final boolean isDownloaded(MusicModel musicModel) {
        Intrinsics.checkNotNullParameter(musicModel, "<this>");
        return musicModel.getDownloadState() == 2;
    }

    public static final boolean isDownloading(MusicModel musicModel) {
        Intrinsics.checkNotNullParameter(musicModel, "<this>");
        return musicModel.getDownloadState() == 1;
    }
}
