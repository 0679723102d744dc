/*
 * Copies the bundled music_config.json from the app's assets to a music_config location under the
 * app-specific external files directory. One shared loader is created lazily through
 * Companion.getInstance, using double-checked locking on the class. copyConfigFromAssets then
 * performs the copy through AssetCopier. Only the context constructor fills the fields; the
 * no-argument constructor leaves them null.
 */
package app.music.download;

import android.content.Context;
import android.content.res.AssetManager;

import app.editor2.AssetCopier;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 音乐配置加载类
 *
 * Singleton 单例
 */
public final class MusicConfigLoader {
    /**
     * Set once, from the context passed to whichever getInstance call creates the loader; contexts
     * passed to later calls are ignored.
     */
    public File configFile; // 外部存储地址
    public AssetManager assets;
    public static final Companion Companion = new Companion(null);

    /**
     * The marker argument is unused; this overload only forwards the context.
     */
    public MusicConfigLoader(Context appContext, DefaultConstructorMarker defaultConstructorMarker) {
        this(appContext);
    }

    public MusicConfigLoader(Context appContext) {
        this();
        this.configFile = new File(appContext.getExternalFilesDir(null), "music_config");
        this.assets = appContext.getAssets();
    }

    // 从 assets 拷贝配置文件到外部存储
    public void copyConfigFromAssets() {
        try {
            AssetCopier companion = AssetCopier.instance;
            AssetManager assetManager = this.assets;
            // A loader built without a context has no asset manager, so this throws
            // UninitializedPropertyAccessException instead of continuing with null.
            if (assetManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("assetManager");
                assetManager = null;
            }
            File file = this.configFile;
            if (file == null) {
                Intrinsics.throwUninitializedPropertyAccessException("saveFileDir");
                file = null;
            }
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            companion.copyAsset(assetManager, "music_config.json",
                    path, "music_config.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public MusicConfigLoader() {
    }

    public static final class Companion {
        public Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MusicConfigLoader getInstance(Context appContext) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            // The first null check skips locking once the loader exists. The second, under the
            // class lock, stops two threads that both saw null from creating two loaders.
            if (MusicConfigLoader.getInstance() == null) {
                synchronized (MusicConfigLoader.class) {
                    if (MusicConfigLoader.getInstance() == null) {
                        MusicConfigLoader.setInstance(new MusicConfigLoader(appContext, null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            MusicConfigLoader companion = MusicConfigLoader.getInstance();
            // Throws NullPointerException if the shared field is null at this point, for example
            // after setInstance(null).
            Intrinsics.checkNotNull(companion);
            return companion;
        }
    }

    public static MusicConfigLoader instance;

    public static final MusicConfigLoader getInstance() {
        return instance;
    }

    /**
     * Replaces the shared loader directly without taking the lock; getInstance returns whatever
     * was set last.
     */
    public static final void setInstance(MusicConfigLoader musicConfigLoader) {
        instance = musicConfigLoader;
    }

}
