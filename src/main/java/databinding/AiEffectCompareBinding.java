/*
 * Binds the AI effect result layout, fragment_ai_effect_compare, whose root must be a
 * RelativeLayout. inflate passes the inflated root to bind, and bind looks up six required
 * children in turn inside a labeled block. Before each search bind stores the id it is about to
 * look for, so a single throw after the block names the first child that is absent. Two of the
 * children share the SubsamplingScaleImageView class and differ only by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.makeup.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Binding for fragment_ai_effect_compare: the result over the original (shown while the compare
 * button is held), with back, title and save in the bar.
 */
public final class AiEffectCompareBinding implements ViewBinding {
    /**
     * Kept private; exposed through getRoot as required by ViewBinding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView aiEffectLoadFinishBack;

    @NonNull
    public final TextView aiEffectLoadFinishTitle;

    @NonNull
    public final TextView aiEffectLoadFinishSave;

    /**
     * Same class as aiEffectLoadFinishOriginImg; only the id passed in bind decides which view
     * lands in which field.
     */
    @NonNull
    public final SubsamplingScaleImageView aiEffectLoadFinishScaleView;

    @NonNull
    public final SubsamplingScaleImageView aiEffectLoadFinishOriginImg;

    @NonNull
    public final ImageView aiEffectLoadFinishCompare;

    /**
     * Takes both scale views as separate arguments of the same type, so swapping them at the call
     * site would still compile but exchange their roles.
     */
    private AiEffectCompareBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView aiEffectLoadFinishBack, @NonNull TextView aiEffectLoadFinishTitle,
            @NonNull TextView aiEffectLoadFinishSave,
            @NonNull SubsamplingScaleImageView aiEffectLoadFinishScaleView,
            @NonNull SubsamplingScaleImageView aiEffectLoadFinishOriginImg,
            @NonNull ImageView aiEffectLoadFinishCompare) {
        this.rootView = rootView;
        this.aiEffectLoadFinishBack = aiEffectLoadFinishBack;
        this.aiEffectLoadFinishTitle = aiEffectLoadFinishTitle;
        this.aiEffectLoadFinishSave = aiEffectLoadFinishSave;
        this.aiEffectLoadFinishScaleView = aiEffectLoadFinishScaleView;
        this.aiEffectLoadFinishOriginImg = aiEffectLoadFinishOriginImg;
        this.aiEffectLoadFinishCompare = aiEffectLoadFinishCompare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiEffectCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiEffectCompareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToParent true adds the view explicitly and
        // so needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ai_effect_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiEffectCompareBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before it searches, so a break leaves id on the missing view.
        // Example: with back, title and save present but the scale view absent, the throw reports
        // ai_effect_load_finish_scale_view, and the origin image and compare button are never
        // searched.
        missingId: {
            id = R.id.ai_effect_load_finish_back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.ai_effect_load_finish_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.ai_effect_load_finish_save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = R.id.ai_effect_load_finish_scale_view;
            // This lookup and the next return the same class, so the ids are all that keep the
            // result view and the original apart.
            SubsamplingScaleImageView scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            id = R.id.ai_effect_load_finish_origin_img;
            SubsamplingScaleImageView originImg = ViewBindings.findChildViewById(rootView, id);
            if (originImg == null) {
                break missingId;
            }
            id = R.id.ai_effect_load_finish_compare;
            ImageView compare = ViewBindings.findChildViewById(rootView, id);
            if (compare == null) {
                break missingId;
            }
            // Reached only after all six lookups succeed; the root cast to RelativeLayout is the
            // last check that can fail.
            return new AiEffectCompareBinding((RelativeLayout) rootView, back, title, save,
                    scaleView, originImg, compare);
        }
        // Reached only through a break, so id is always one of the six ids above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
