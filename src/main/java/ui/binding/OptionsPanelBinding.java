/*
 * Binds the options-panel layout, a LinearLayoutCompat root containing four layouts (three
 * LinearLayouts and one RelativeLayout), a FrameLayout, three image icons and five text labels.
 * bind takes a view the caller has already inflated. It resolves the thirteen children in
 * constructor order, which is containers and frame, then icons, then labels. It returns a binding
 * only when all are present, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class OptionsPanelBinding {
    /**
     * Field order mixes containers, icons and labels, whereas the constructor takes containers and
     * the frame first, then icons, then labels; any new field has to be placed consistently in the
     * constructor signature and in bind's argument list.
     */
    public final LinearLayoutCompat root;
    public final LinearLayout layoutOne;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatTextView labelOne;
    public final LinearLayout layoutTwo;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final RelativeLayout layoutThree;
    public final FrameLayout frameContainer;
    public final LinearLayout layoutFour;

    /**
     * Many parameters share a type, so the compiler cannot catch two LinearLayout or
     * AppCompatTextView arguments passed in swapped positions.
     */
    public OptionsPanelBinding(LinearLayoutCompat root, LinearLayout layoutOne,
            LinearLayout layoutTwo, RelativeLayout layoutThree,
            FrameLayout frameContainer, LinearLayout layoutFour,
            AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree, AppCompatTextView labelOne,
            AppCompatTextView labelTwo, AppCompatTextView labelThree,
            AppCompatTextView labelFour, AppCompatTextView labelFive) {
        this.root = root;
        this.layoutOne = layoutOne;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.layoutTwo = layoutTwo;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.layoutThree = layoutThree;
        this.frameContainer = frameContainer;
        this.layoutFour = layoutFour;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static OptionsPanelBinding bind(View rootView) {
        int id;
        // The labeled block gives all thirteen lookups one shared failure path; id is set before
        // each search, so after a break it identifies the view that came back null.
        missingId: {
            id = ViewIds.options_layout_one;
            LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = ViewIds.options_layout_two;
            LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            // layoutThree is a RelativeLayout, unlike the other numbered layouts; a view with this
            // id of another type fails the cast with ClassCastException rather than reaching the
            // missing-view path.
            id = ViewIds.options_layout_three;
            RelativeLayout layoutThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = ViewIds.options_frame_container;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ViewIds.options_layout_four;
            LinearLayout layoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            // Icons are looked up only after all containers are found, so a missing container is
            // reported even if icons are also absent.
            id = ViewIds.options_icon_one;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.options_icon_two;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.options_icon_three;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            // Labels come last; with every container and icon present but labels two and four
            // absent, the block exits with id equal to options_label_two.
            id = ViewIds.options_label_one;
            AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.options_label_two;
            AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.options_label_three;
            AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.options_label_four;
            AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.options_label_five;
            AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the field order, and the
            // root cast requires a LinearLayoutCompat.
            return new OptionsPanelBinding((LinearLayoutCompat) rootView, layoutOne, layoutTwo,
                    layoutThree, frameContainer, layoutFour, iconOne, iconTwo, iconThree, labelOne,
                    labelTwo, labelThree, labelFour, labelFive);
        }
        // The resource name of id gives a readable message for whichever lookup failed.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class OptionsPanelBinding
