package makeup;

import android.content.Context;

import pi.t_2;

import app.galroro.StickerFileLoader;

public final class MakeupBundleFetcher {

    public final StickerFileLoader downloader;

    public MakeupBundleFetcher(StickerFileLoader downloader) {

        t_2.g(downloader, "downloader");
        this.downloader = downloader;
    }

    /**
     * Hands the bundle name to the loader unchanged and returns the loader's result as is.
     */
    public final Oj.f_2 fetchBundle(Context context, String makeupBundleFileName) {

        t_2.g(context, "context");
        t_2.g(makeupBundleFileName, "makeupBundleFileName");

        return downloader.loadStickerFile(context, makeupBundleFileName);
    }
}
