/*
 * Maps editor media categories to local folder names and to remote config URLs. Every remote URL
 * is getBaseUrl(isUseMainServer) followed by a fixed path, so choosing the other server changes
 * only that prefix. The live-sticker URLs also branch on the group type. Local data lives under an
 * app-private directory that is resolved once, in the constructor.
 */
package app.editor2;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;

import app.bratanix.model.BrataNixGroupType;

import com.fenvaro.editor.simple.data.IDataConfig;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditorDataConfig implements IDataConfig {

    /**
     * Absolute path of the private CoMedia directory; getDir creates it if it does not yet exist.
     */
    public final String dataDir;

    public final String effectSaveDir;

    public static final Companion companion;

    @Override
    public String getLocalBackgroundSaveDir() {
        return "CoVideoBackground";
    }

    /**
     * Makes sure <dataDir>/CoDraft exists, then returns a fresh path inside it named by a random
     * UUID. The returned draft path itself is not created.
     */
    @Override
    public String buildDraftSavePath(long time) {
        File localDraftSavePath = new File(this.getGetDataDir(), this.getLocalDraftSaveDir());
        boolean exists = localDraftSavePath.exists();
        // When the directory already exists, the reference is set to null, so mkdirs is skipped.
        if (exists) {
            localDraftSavePath = null;
        }

        if (localDraftSavePath != null) {
            localDraftSavePath.mkdirs();
        }

        return this.getGetDataDir() + File.separator + this.getLocalDraftSaveDir() + File.separator + UUID.randomUUID();
    }

    @Override
    public String getLocalBrataNixSaveDir() {
        return "CoBrataNix";
    }

    @Override
    public String getLocalDraftSaveDir() {
        return "CoDraft";
    }

    @Override
    public String getRemoteBrataNixConfigUrl(boolean isUseMainServer, BrataNixGroupType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        String typeDir;

        // SHOP resolves to live_sticker/shop/shop_live_sticker.json. PRESET resolves to
        // live_sticker/preset/config_v2/preset_live_sticker.json. Any other type throws NoWhenBranchMatchedException.
        switch (type) {
            case SHOP:
                String str00 = String.format("%s_live_sticker.json", Arrays.copyOf(new Object[] { "shop" }, 1));
                Intrinsics.checkNotNullExpressionValue(str00, "format(...)");
                typeDir = "shop/" + str00;
                break;
            case PRESET:
                String str01 = String.format("%s_live_sticker.json", Arrays.copyOf(new Object[] { "preset" }, 1));
                Intrinsics.checkNotNullExpressionValue(str01, "format(...)");
                typeDir = "preset/config_v2/" + str01;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The base URL ends with a slash, so these pieces join without extra separators.
        return this.getBaseUrl(isUseMainServer) + "live_sticker/" + typeDir;
    }

    /**
     * Returns a version file beside each config: SHOP gives <base>live_sticker/shop/version and
     * PRESET gives <base>live_sticker/preset/config_v2/version. Any other type throws
     * NoWhenBranchMatchedException.
     */
    @Override
    public String getRemoteBrataNixConfigVersionUrl(boolean isUseMainServer, BrataNixGroupType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        String str;

        switch (type) {
            case SHOP:
                str = "shop";
                break;
            case PRESET:
                str = "preset/config_v2";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return this.getBaseUrl(isUseMainServer) + "live_sticker/" + str + "/version";
    }

    /**
     * Here PRESET maps to live_sticker/preset, without the config_v2 segment used by the config
     * and version URLs. Any other type throws.
     */
    @Override
    public String getRemoteBrataNixDirUrl(boolean isUseMainServer, BrataNixGroupType type) {
        Intrinsics.checkNotNullParameter(type, "type");

        String str;

        switch (type) {
            case SHOP:
                str = "shop";
                break;
            case PRESET:
                str = "preset";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return this.getBaseUrl(isUseMainServer) + "live_sticker/" + str;
    }

    @Override
    public String getRemoteBackgroundConfigUrl(boolean isUseMainServer) {
        return this.getBaseUrl(isUseMainServer) + "acme_video_background/Config/acme_video_background.json";
    }

    @Override
    public String getRemoteVideoEndingConfigUrl(boolean isUseMainServer) {
        return this.getBaseUrl(isUseMainServer) + "acme_base_video_ending_v2/Config/acme_base_video_ending.json";
    }

    @Override
    public String getRemoteVideoEffectConfigUrl(boolean isUseMainServer) {
        return this.getBaseUrl(isUseMainServer) + "acme_video_effect_v3/Config/acme_video_effect.json";
    }

    /**
     * A relative folder name that matches the first segment of the audio config URL.
     */
    @Override
    public String getRemoteAudioEffectDir() {
        return "audio_effect";
    }

    @Override
    public String getRemoteAudioEffectConfigUrl(boolean isUseMainServer) {
        return this.getBaseUrl(isUseMainServer) + "audio_effect/Config/acme_audio_effects.json";
    }

    @Override
    public String getLocalEffectSaveDir() {
        return this.effectSaveDir;
    }

    @Override
    public String getLocalAudioEffectSaveDir() {
        return "CoAudio";
    }

    @Override
    public String getGetDataDir() {
        return this.dataDir;
    }

    @Override
    public String getLocalVideoEndingSaveDir() {
        return "CoBaseVideoEnding";
    }

    /**
     * Chooses between two hosts that share the same videoEditorCo path. Both end with a slash,
     * which every URL builder above relies on when appending.
     */
    @Override
    public final String getBaseUrl(boolean isUseMainServer) {
        return isUseMainServer
                ? "https://photo.acme.example/videoEditorCo/"
                : "https://storage.acme.example/videoEditorCo/";
    }

    public EditorDataConfig(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        // MODE_PRIVATE limits access to this directory to the app itself.
        File tempFile = context.getDir("CoMedia", Context.MODE_PRIVATE);
        String tempFilePath = tempFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(tempFilePath, "getAbsolutePath(...)");

        this.dataDir = tempFilePath;
        this.effectSaveDir = "CoVideoEffect";
    }

    /**
     * The companion has no members; only its static instance is created.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    static {
        companion = new Companion(null);
    }
}
