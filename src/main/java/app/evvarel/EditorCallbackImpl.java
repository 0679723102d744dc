package app.evvarel;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenvaro.promotion.ads.helper.AdHelper;

import app.ads.AdListener;
import app.vip.VipStore;
import editor.callback.EditorCallback;
import interstitial.InterstitialHelper;
import kotlin.jvm.functions.Function0;

/**
 * The host's hooks into the simple editor: ads for users without premium. Entering the editor
 * shows an interstitial; the editor's ad container gets a banner when the editor is set up, and
 * loses it when the editor's view goes away.
 */
public final class EditorCallbackImpl implements EditorCallback {

    private static boolean isPremium() {
        VipStore store = VipStore.getInstance();
        return store != null && store.isVipNow();
    }

    /** Called as the editor's view is destroyed: the banner leaves the container. */
    @Override
    public void attachView(Activity activity, ViewGroup viewGroup) {
        if (activity == null || viewGroup == null) {
            return;
        }
        AdHelper.getInstance(activity.getApplication()).removeBannerAd(viewGroup);
    }

    /** Puts a banner into the container, then tells the editor it may re-measure its views. */
    @Override
    public void initEditor(Activity activity, ViewGroup viewGroup, Function0 actionListener) {
        if (activity != null && viewGroup != null && !isPremium()) {
            AdHelper.getInstance(activity.getApplication()).showBannerAd(activity, viewGroup);
        }
        if (actionListener != null) {
            actionListener.invoke();
        }
    }

    @Override
    public void onEditorStart(Activity activity) {
        if (activity == null || isPremium()) {
            return;
        }
        // The editor opens whether or not an ad was shown.
        InterstitialHelper.show(activity, new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String message) {
            }
        });
    }

    /** Nothing is held between start and stop, so there is nothing to release. */
    @Override
    public void onEditorStop(Activity activity) {
    }
}
