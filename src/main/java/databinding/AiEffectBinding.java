/*
 * Binds the AI effect progress layout, fragment_ai_effect, whose root must be a FrameLayout.
 * inflate passes the inflated root to bind. bind searches for the four required children one after
 * another inside a labeled block. Each search records its id before it looks, so one shared throw
 * after the block can name whichever view was missing. The binding also implements ViewBinding, so
 * generic code can ask it for its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.makeup.R;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import org.libpag.PAGView;

/**
 * Binding for fragment_ai_effect: the AI effect progress screen with its close button, gift switch,
 * looping PAG animation and progress bar.
 */
public final class AiEffectBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; callers reach it only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final GiftSwitchView aiEffectGiftSwitchView;

    @NonNull
    public final PAGView loadingPagView;

    @NonNull
    public final ProgressBar progressBar;

    private AiEffectBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
            @NonNull GiftSwitchView aiEffectGiftSwitchView, @NonNull PAGView loadingPagView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.aiEffectGiftSwitchView = aiEffectGiftSwitchView;
        this.loadingPagView = loadingPagView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the root the parent's layout
        // params; attaching happens below only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ai_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiEffectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets all lookups share one throw. id always holds the id just
        // searched, so breaking out reports exactly the view that was absent. Example: if the
        // close button is found but the gift switch is not, id equals ai_effect_gift_switch_view
        // when the throw runs.
        missingId: {
            id = R.id.ai_effect_close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.ai_effect_gift_switch_view;
            GiftSwitchView giftSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (giftSwitchView == null) {
                break missingId;
            }
            id = R.id.ai_effect_loading_pag_view;
            PAGView loadingPagView = ViewBindings.findChildViewById(rootView, id);
            if (loadingPagView == null) {
                break missingId;
            }
            id = R.id.ai_effect_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; returning here skips the throw below
            // the block.
            return new AiEffectBinding((FrameLayout) rootView, closeButton, giftSwitchView,
                    loadingPagView, progressBar);
        }
        // Runs only after a break; the message names the id that id was left holding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
