/*
 * A dialog fragment that offers to remove a marker and can also offer a pro action. Companion.show
 * builds it with a listener and a flag. The layout is inflated in onCreateView, and onViewCreated
 * shows or hides the pro controls and wires the clicks. onClick either reports a removal, or
 * starts the pro action and reports onContinue when that action succeeds. Every click ends by
 * dismissing the dialog.
 */
package app.bravevel.ui;

import res.ControlIds;
import res.StringIds;
import res.StyleIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import databinding.RemoveMarkerBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pro.ProAction;
import pro.ProCallback;
import pro.ProProvider;
import pro.ProServices;

public final class RemoveMarkerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the user's choice. It is supplied only through the constructor.
     */
    public final RemoveMarkerDialog.RemoveMarkerListener removeMarkerListener;
    /**
     * Decides in onViewCreated whether the pro continue button and the recommendation image are
     * shown, and whether the button gets a click listener.
     */
    public final boolean showProAction;
    /**
     * Set in onCreateView. Each read in onViewCreated re-checks it and throws if it is still null.
     */
    public RemoveMarkerBinding binding;
    public static final Companion Companion;
    /**
     * The fragment tag, set to the class's simple name. Companion.show uses it.
     */
    public static final String TAG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = RemoveMarkerBinding.inflate(inflater, container, false);
        RelativeLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, here combined with the dialog's own theme.
        this.setStyle(0, StyleIds.removeMarkerDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Only this branch gives the continue button a click listener. When the button is hidden,
        // it has none.
        if (this.showProAction) {
            RemoveMarkerBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.proConfirmContinueButton.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.recommendSkuImageView.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.proConfirmContinueButton.setOnClickListener(this);
        } else {
            RemoveMarkerBinding continueBinding = this.binding;
            if (continueBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                continueBinding = null;
            }

            // GONE removes the button and image from layout, so they also take no space.
            continueBinding.proConfirmContinueButton.setVisibility(View.GONE);
            RemoveMarkerBinding imageBinding = this.binding;
            if (imageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                imageBinding = null;
            }

            imageBinding.recommendSkuImageView.setVisibility(View.GONE);
        }

        RemoveMarkerBinding removeBinding = this.binding;
        if (removeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            removeBinding = null;
        }

        // Both the remove button and the close button share this fragment's onClick. The close
        // button has no branch of its own, so it only triggers the final dismiss.
        removeBinding.removeButton.setOnClickListener(this);
        RemoveMarkerBinding closeBinding = this.binding;
        if (closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            closeBinding = null;
        }

        closeBinding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // Click ids are matched against ControlIds constants. An id that matches neither constant
        // falls through to dismiss.
        if (id == ControlIds.removeMarkerButton) {
            this.removeMarkerListener.onRemoveMarker();
        } else if (id == ControlIds.proContinueButton) {
            // Without an attached activity, the pro path does nothing beyond dismissing.
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ProProvider provider = ProServices.getProvider();
                ProAction proAction;
                boolean launched;
                // launched stays false in three cases: no provider is registered, the provider
                // returns no action, or launch itself returns false.
                if (provider != null && (proAction = provider.getProAction()) != null) {
                    launched = proAction.launch(activity, new ProCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSuccess() {
                            // Continuing is reported only on success. onCancel does nothing, so a
                            // cancelled pro action just leaves the dialog closed.
                            removeMarkerListener.onContinue();
                        }
                    });
                } else {
                    launched = false;
                }

                if (!launched) {
                    // The toast is attached to the activity, so it can still show after this
                    // dialog is dismissed.
                    Toast.makeText(activity, StringIds.proUnavailable, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs for every click, including right after the pro action is launched.
        this.dismiss();
    }

    public RemoveMarkerDialog(RemoveMarkerDialog.RemoveMarkerListener removeMarkerListener, boolean showProAction) {
        Intrinsics.checkNotNullParameter(removeMarkerListener, "removeMarkerListener");
        this.removeMarkerListener = removeMarkerListener;
        this.showProAction = showProAction;
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() { }

        /**
         * Each call creates a new dialog and shows it under TAG.
         */
        public final void show(FragmentManager fragmentManager, RemoveMarkerListener removeMarkerListener, boolean showProAction) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(removeMarkerListener, "removeMarkerListener");
            (new RemoveMarkerDialog(removeMarkerListener, showProAction)).show(fragmentManager, RemoveMarkerDialog.TAG);
        }
    }

    public interface RemoveMarkerListener {
        void onRemoveMarker();

        void onContinue();
    }

    static {
        // Runs when the class is loaded, so Companion and TAG exist before any instance is
        // created.
        Companion = new Companion(null);
        TAG = RemoveMarkerDialog.class.getSimpleName();
    }
}
