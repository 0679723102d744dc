/*
 * Binds a passcode layout to typed view references: a LinearLayoutCompat root, twelve numbered
 * card-and-text pairs, a ConstraintLayout container and a NumberPasswordInputView. Both inflate
 * overloads inflate Layouts.passcodeLayout, attach it to a parent only when asked, and hand the
 * root to bind. bind finds each child by its Ids entry in one fixed sequence and calls the
 * constructor only if every one exists. Otherwise it throws a NullPointerException naming the
 * first missing ID. A built binding holds only these final references.
 */
package app.passcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.notes.encryption.weight.NumberPasswordInputView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res2.Ids;
import app.res2.Layouts;

public final class PasscodeLayoutBinding {
    /**
     * The view bind received, cast to LinearLayoutCompat; getRoot returns it, and inflate's attach
     * step adds this same view to the parent.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * card1 to card12 and text1 to text12 form twelve numbered pairs. Fields are declared in
     * string order (1, 10, 11, 12, 2, ...), not numeric order, so the constructor, not this list,
     * decides which argument fills which field.
     */
    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card10;

    @NonNull
    public final MaterialCardView card11;

    @NonNull
    public final MaterialCardView card12;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final MaterialCardView card4;

    @NonNull
    public final MaterialCardView card5;

    @NonNull
    public final MaterialCardView card6;

    @NonNull
    public final MaterialCardView card7;

    @NonNull
    public final MaterialCardView card8;

    @NonNull
    public final MaterialCardView card9;

    /**
     * Container found by bind as a ConstraintLayout; only its presence among rootView's
     * descendants is checked, not its place in the hierarchy.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as NumberPasswordInputView, so whatever view carries Ids.passwordInput must be of that
     * class for bind's cast to succeed.
     */
    @NonNull
    public final NumberPasswordInputView passwordInput;

    /**
     * Each textN is looked up right after cardN, so for any N a missing card is reported before
     * its text is even searched for.
     */
    @NonNull
    public final MaterialTextView text1;

    @NonNull
    public final MaterialTextView text10;

    @NonNull
    public final MaterialTextView text11;

    @NonNull
    public final MaterialTextView text12;

    @NonNull
    public final MaterialTextView text2;

    @NonNull
    public final MaterialTextView text3;

    @NonNull
    public final MaterialTextView text4;

    @NonNull
    public final MaterialTextView text5;

    @NonNull
    public final MaterialTextView text6;

    @NonNull
    public final MaterialTextView text7;

    @NonNull
    public final MaterialTextView text8;

    @NonNull
    public final MaterialTextView text9;

    /**
     * Parameters follow bind's lookup order rather than field order: each card then its text, with
     * contentLayout before card12 and passwordInput before text12. bind passes them positionally,
     * so reordering either side silently swaps same-typed views, e.g. card1 with card2, with no
     * compile error.
     */
    public PasscodeLayoutBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull MaterialCardView card1,
            @NonNull MaterialTextView text1,
            @NonNull MaterialCardView card2,
            @NonNull MaterialTextView text2,
            @NonNull MaterialCardView card3,
            @NonNull MaterialTextView text3,
            @NonNull MaterialCardView card4,
            @NonNull MaterialTextView text4,
            @NonNull MaterialCardView card5,
            @NonNull MaterialTextView text5,
            @NonNull MaterialCardView card6,
            @NonNull MaterialTextView text6,
            @NonNull MaterialCardView card7,
            @NonNull MaterialTextView text7,
            @NonNull MaterialCardView card8,
            @NonNull MaterialTextView text8,
            @NonNull MaterialCardView card9,
            @NonNull MaterialTextView text9,
            @NonNull MaterialCardView card10,
            @NonNull MaterialTextView text10,
            @NonNull MaterialCardView card11,
            @NonNull MaterialTextView text11,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialCardView card12,
            @NonNull NumberPasswordInputView passwordInput,
            @NonNull MaterialTextView text12) {
        // Plain stores with no null checks; when built through bind, the @NonNull promise rests on
        // bind having rejected every missing view first.
        this.rootView = rootView;
        this.card1 = card1;
        this.text1 = text1;
        this.card2 = card2;
        this.text2 = text2;
        this.card3 = card3;
        this.text3 = text3;
        this.card4 = card4;
        this.text4 = text4;
        this.card5 = card5;
        this.text5 = text5;
        this.card6 = card6;
        this.text6 = text6;
        this.card7 = card7;
        this.text7 = text7;
        this.card8 = card8;
        this.text8 = text8;
        this.card9 = card9;
        this.text9 = text9;
        this.card10 = card10;
        this.text10 = text10;
        this.card11 = card11;
        this.text11 = text11;
        this.contentLayout = contentLayout;
        this.card12 = card12;
        this.passwordInput = passwordInput;
        this.text12 = text12;
    }

    /**
     * Returns the LinearLayoutCompat the binding was built around; after inflate this is the
     * inflated layout root, never the parent.
     */
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Looks up twenty-six children one at a time, each lookup nested inside the previous success.
     * It builds the binding only when every lookup is non-null. The first null falls through all
     * the closing braces to the throw at the end.
     */
    @NonNull
    public static PasscodeLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup and never after it, so when a lookup fails it
        // still holds the missing ID; the message below relies on this order.
        int id;
        id = Ids.card1;
        // findChildViewById searches rootView's descendants for the ID. The cast is not checked
        // against the layout, so a view of the wrong class throws ClassCastException here rather
        // than reaching the missing-view path.
        MaterialCardView card1 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (card1 != null) {
            id = Ids.text1;
            MaterialTextView text1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 != null) {
                id = Ids.card2;
                MaterialCardView card2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                if (card2 != null) {
                    id = Ids.text2;
                    MaterialTextView text2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (text2 != null) {
                        id = Ids.card3;
                        MaterialCardView card3 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                        if (card3 != null) {
                            id = Ids.text3;
                            MaterialTextView text3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            // Worked case: if card3 is found but text3 is not, control leaves here
                            // with id equal to Ids.text3. card4 onward are never searched, and the
                            // exception names text3.
                            if (text3 != null) {
                                id = Ids.card4;
                                MaterialCardView card4 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                if (card4 != null) {
                                    id = Ids.text4;
                                    MaterialTextView text4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (text4 != null) {
                                        id = Ids.card5;
                                        MaterialCardView card5 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                        if (card5 != null) {
                                            id = Ids.text5;
                                            MaterialTextView text5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (text5 != null) {
                                                id = Ids.card6;
                                                MaterialCardView card6 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                if (card6 != null) {
                                                    id = Ids.text6;
                                                    MaterialTextView text6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (text6 != null) {
                                                        id = Ids.card7;
                                                        MaterialCardView card7 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                        if (card7 != null) {
                                                            id = Ids.text7;
                                                            MaterialTextView text7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (text7 != null) {
                                                                id = Ids.card8;
                                                                MaterialCardView card8 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                if (card8 != null) {
                                                                    id = Ids.text8;
                                                                    MaterialTextView text8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (text8 != null) {
                                                                        id = Ids.card9;
                                                                        MaterialCardView card9 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (card9 != null) {
                                                                            id = Ids.text9;
                                                                            MaterialTextView text9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (text9 != null) {
                                                                                id = Ids.card10;
                                                                                MaterialCardView card10 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (card10 != null) {
                                                                                    id = Ids.text10;
                                                                                    MaterialTextView text10 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (text10 != null) {
                                                                                        id = Ids.card11;
                                                                                        MaterialCardView card11 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (card11 != null) {
                                                                                            id = Ids.text11;
                                                                                            MaterialTextView text11 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (text11 != null) {
                                                                                                id = Ids.contentLayout;
                                                                                                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (contentLayout != null) {
                                                                                                    id = Ids.card12;
                                                                                                    MaterialCardView card12 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (card12 != null) {
                                                                                                        id = Ids.passwordInput;
                                                                                                        NumberPasswordInputView passwordInput = (NumberPasswordInputView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (passwordInput != null) {
                                                                                                            id = Ids.text12;
                                                                                                            MaterialTextView text12 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (text12 != null) {
                                                                                                                // Reached only when all twenty-six lookups
                                                                                                                // succeeded. The root cast requires bind's argument
                                                                                                                // to be a LinearLayoutCompat; any other root class
                                                                                                                // throws ClassCastException even when every child
                                                                                                                // exists.
                                                                                                                return new PasscodeLayoutBinding((LinearLayoutCompat) rootView, card1, text1, card2, text2, card3, text3, card4, text4, card5, text5, card6, text6, card7, text7, card8, text8, card9, text9, card10, text10, card11, text11, contentLayout, card12, passwordInput, text12);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/entry name for the message; for an ID these resources do not know, it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: a layout lacking a required view ends in this exception, which
        // callers that can tolerate it must catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes have no parent to be
     * resolved against; use the three-argument form when the container is known.
     */
    @NonNull
    public static PasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since the attach step calls addView on it
     * directly.
     */
    @NonNull
    public static PasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because inflate with attachToRoot true returns the
        // parent instead of the layout root, and bind needs the root. The parent still supplies
        // the root's layout params.
        View root = inflater.inflate(Layouts.passcodeLayout, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a required view is missing, the root is already
            // inside parent when the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }
}
