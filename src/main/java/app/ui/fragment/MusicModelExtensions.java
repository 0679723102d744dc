/*
 * Reads a music model's download state: 1 means downloading, 2 means downloaded, and any other
 * value makes both checks return false.
 */
package app.ui.fragment;

import com.fenvaro.slideshow.editor.data.MusicModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicModelExtensions {

    public static final boolean isDownloading(MusicModel musicModel) {
        Intrinsics.checkNotNullParameter(musicModel, "<this>");
        return musicModel.getDownloadState() == 1;
    }

    public static final boolean isDownloaded(MusicModel musicModel) {
        Intrinsics.checkNotNullParameter(musicModel, "<this>");
        return musicModel.getDownloadState() == 2;
    }
}
