/*
 * Binds the labels layout: a LinearLayoutCompat root with seven AppCompatTextView labels, all
 * required. The one-argument inflate forwards to the three-argument form with no parent, that form
 * inflates and optionally attaches the layout, and bind looks up the labels first to seventh,
 * throwing a NullPointerException that names the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LabelsBinding {
    public final LinearLayoutCompat root;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fifthLabel;
    public final AppCompatTextView sixthLabel;
    public final AppCompatTextView seventhLabel;

    public LabelsBinding(LinearLayoutCompat root, AppCompatTextView firstLabel,
            AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
            AppCompatTextView fourthLabel, AppCompatTextView fifthLabel,
            AppCompatTextView sixthLabel, AppCompatTextView seventhLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * With no parent the inflated root is not attached and gets no parent-generated layout
     * parameters; the false flag keeps the addView branch from touching the null parent.
     */
    public static LabelsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LabelsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached; attaching happens in the next step only when
        // requested, so parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LabelsBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup and the block is left at the first null, so the
        // exception names exactly that label; for example, if labels three and five are both
        // absent, id is labels_third when the block exits.
        missingId: {
            id = ViewIds.labels_first;
            AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds.labels_second;
            AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ViewIds.labels_third;
            AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = ViewIds.labels_fourth;
            AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = ViewIds.labels_fifth;
            AppCompatTextView fifthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = ViewIds.labels_sixth;
            AppCompatTextView sixthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = ViewIds.labels_seventh;
            AppCompatTextView seventhLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

            // All seven labels were found; the unchecked cast requires the root to be a
            // LinearLayoutCompat, otherwise ClassCastException is thrown.
            return new LabelsBinding((LinearLayoutCompat) rootView, firstLabel, secondLabel, thirdLabel,
                    fourthLabel, fifthLabel, sixthLabel, seventhLabel);
        }
        // Only reached via a break, with id holding the missing view's id.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
} // class LabelsBinding
