/*
 * Provides music data, preferring the local copy. The music list is read from MusicConfigStore,
 * and only an empty result falls through to the downloading repository. Local paths come from the
 * store, and downloads go to the downloader together with the caller's listener.
 */
package app.music.download;

import net.selleren.DownloadListener;
import app.music2.MusicConfigStore;

import android.content.Context;

import com.fenvaro.slideshow.editor.data.MusicModel;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class MusicRepository {

    public final MusicConfigStore localSource;
    public final app.music2.MusicRepository downloader;
    public final Context appContext;

    public MusicRepository(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
        this.localSource = new MusicConfigStore(appContext);
        this.downloader = new app.music2.MusicRepository(appContext);
    }

    // 获取本地音乐路径
    public String getLocalPath(MusicModel musicModel) {
        Intrinsics.checkNotNullParameter(musicModel, "musicModel");
        return localSource.getLocalPath(musicModel);
    }

    /**
     * The continuation is not used. The result is either the local collection or whatever
     * downloader.getMusicList returns, hence the Object return type.
     */
    public Object getMusicList(Continuation continuation) {
        // 先获取本地音频
        Collection musicModels = localSource.readConfigList();
        // 如果没有，交给下载器获取
        if (musicModels.isEmpty()) {
            // Also reached when the local config exists but lists no music.
            return downloader.getMusicList();
        }
        return musicModels;
    }

    // 下载音乐
    public void download(MusicModel musicModel, DownloadListener onDownloadListener) {
        Intrinsics.checkNotNullParameter(musicModel, "musicModel");
        Intrinsics.checkNotNullParameter(onDownloadListener, "onDownloadListener");
        downloader.downloadMusic(musicModel, onDownloadListener);
    }

}
