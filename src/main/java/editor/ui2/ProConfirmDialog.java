/*
 * Shows a DialogFragment that offers a Pro upgrade or a rewarded ad and reports the outcome
 * through RemoveMarkerListener. Companion.show builds it with the listener and the showPro flag
 * and shows it under TAG. onCreate sets the style, and onCreateView inflates the binding.
 * onViewCreated then shows or hides the Pro views and wires the click listeners, so binding has to
 * be set before it runs. onClick dispatches on the view id, may start a rewarded ad through the
 * shared AdManager, and dismisses the dialog after every click.
 */
package editor.ui2;

import app.res.StringIds;

import app.res.StyleIds;

import app.res.ViewIds;

import ui.binding.ToolbarItemBinding;

import ads.AdHandle;
import ads.AdManager;
import ads.AdManagerProvider;
import ads.RewardCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProConfirmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the two outcomes: continuing to Pro, and a granted reward.
     */
    public final RemoveMarkerListener removeMarkerListener;
    /**
     * When false, the continue button and recommendation image are removed from layout, and the
     * continue button gets no click listener.
     */
    public final boolean showProButton;
    public ToolbarItemBinding binding;
    public static final Companion companion = new Companion(null);
    /**
     * Fragment tag used by Companion.show, taken from the class's simple name.
     */
    public static final String TAG = ProConfirmDialog.class.getSimpleName();

    public interface RemoveMarkerListener {
        void onProContinue();
        void onRewardGranted();
    }

    public static final class Companion {
        public Companion() {  }

        public final void show(FragmentManager fragmentManager, RemoveMarkerListener removeMarkerListener, boolean showPro) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(removeMarkerListener, "removeMarkerListener");
            ProConfirmDialog dialog = new ProConfirmDialog(removeMarkerListener, showPro);
            dialog.show(fragmentManager, TAG);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ProConfirmDialog(RemoveMarkerListener removeMarkerListener, boolean showProButton) {
        Intrinsics.checkNotNullParameter(removeMarkerListener, "removeMarkerListener");
        this.removeMarkerListener = removeMarkerListener;
        this.showProButton = showProButton;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setVisibility(0) is VISIBLE; the continue button becomes clickable only in this branch.
        if (this.showProButton) {
            ToolbarItemBinding binding = this.binding;
            if (binding == null) {
                // Throws when onCreateView has not assigned binding, so the null assignment after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.proConfirmContinueButton.setVisibility(0);
            ToolbarItemBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.recommendSkuImageView.setVisibility(0);
            ToolbarItemBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding3 = null;
            }
            binding3.proConfirmContinueButton.setOnClickListener((View.OnClickListener) this);
        } else {
            ToolbarItemBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding4 = null;
            }
            // 8 is GONE, so the hidden views also take no layout space.
            binding4.proConfirmContinueButton.setVisibility(8);
            ToolbarItemBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.recommendSkuImageView.setVisibility(8);
        }
        ToolbarItemBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        // The content layout and icon view also route to onClick, which only dismisses when the id
        // matches neither handled branch.
        binding6.contentLayout.setOnClickListener((View.OnClickListener) this);
        ToolbarItemBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.iconView.setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL with the proConfirmDialog theme; setting it in onCreate lets it
        // apply before the dialog is built.
        setStyle(0, StyleIds.proConfirmDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to container; the fragment attaches the returned root itself.
        this.binding = ToolbarItemBinding.inflate(inflater, container, false);
        RelativeLayout rootLayout = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        return rootLayout;
    }

    @Override
    public void onClick(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id == ViewIds.proContinue) {
            this.removeMarkerListener.onProContinue();
        } else if (id == ViewIds.watchRewardAd) {
            FragmentActivity activity = this.getActivity();
            // Without an attached activity no ad is tried and no toast appears, but the dialog
            // still dismisses below.
            if (activity != null) {
                AdHandle adHandle;
                AdManager adManager = AdManagerProvider.getAdManager();
                // success is false when there is no AdManager, no AdHandle, or showRewardAd
                // returns false; evaluation stops at the first missing piece.
                boolean success = adManager != null && (adHandle = adManager.getAdHandle()) != null && adHandle.showRewardAd(activity, (RewardCallback) (new RewardCallback() {
                    @Override
                    public void onRewardGranted() {
                        // Only a granted reward reaches the listener; onRewardDismissed does
                        // nothing.
                        removeMarkerListener.onRewardGranted();
                    }

                    @Override
                    public void onRewardDismissed() {
                    }
                }));
                if (!success) {
                    // Tells the user the rewarded ad could not be shown, using the
                    // rewardAdUnavailable string.
                    Toast.makeText(activity, StringIds.rewardAdUnavailable, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs on the ad path too, so the reward callback can arrive after this dialog is already
        // dismissed.
        this.dismiss();
    }
}
