/*
 * Binds one EffectOnline to a list row and keeps that row in step with playback and cache state.
 * bindEffect loads images with Glide and fills the text. When the tracker's current effect and
 * group match this row, it registers the holder as a PlayStateListener and shows the play
 * controls. Glide reports the cover result through the RequestListener methods, which set
 * coverReady; resetViews and bindEffect read it to decide whether the placeholder shows. onClick
 * reads currentEffect, so bindEffect must run before any click is handled.
 */
package app.effects;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.fragment.util.EffectTextUtils;
import app.music.online.MusicItemStatus;
import app.music.online.MusicOnlineCallback;
import app.player.AnalyticsTracker;
import app.player.PlayStateListener;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.StringRes;
import app.ui.binding.EffectItemBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.music.selector.data.EffectOnline;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        PlayStateListener,
        RequestListener {
    /**
     * Null until bindEffect runs; onClick reads its path and id, so it needs a bound item.
     */
    public EffectOnline currentEffect;
    public final EffectItemBinding binding;
    public final MusicOnlineCallback callback;
    /**
     * True once the cover for the current binding has loaded; a failed load or a new bindEffect
     * sets it back to false.
     */
    public boolean coverReady;

    public EffectViewHolder(View itemView, MusicOnlineCallback musicOnlineAdapterCallback) {
        super(itemView);
        this.callback = musicOnlineAdapterCallback;
        EffectItemBinding binding = EffectItemBinding.bind(itemView);
        this.binding = binding;
        // This holder is the click listener for all four buttons; onClick tells them apart by view
        // id.
        this.binding.playButton.setOnClickListener(this);
        this.binding.groupButton.setOnClickListener(this);
        this.binding.selectButton.setOnClickListener(this);
        this.binding.cacheButton.setOnClickListener(this);
    }

    // Image load callback; forwards to the typed overload below.
    @Override
    public boolean onResourceReady(Object resource,
            Object model,
            Target target,
            DataSource dataSource,
            boolean isFirstResource) {
        return onResourceReady((Drawable)resource, model, target, dataSource, isFirstResource);
    }

    public boolean onResourceReady(Drawable resource,
            Object model,
            Target target,
            DataSource dataSource,
            boolean isFirstResource) {
        // Returning false lets Glide go on to put the image into the target as usual.
        coverReady = true;
        binding.placeholderImage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Keeps the placeholder visible on the next reset; returning false leaves Glide's default
        // failure handling in place.
        coverReady = false;
        return false;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void resetViews() {
        // Restores the idle look of the row, showing the placeholder only while no cover has
        // loaded so a loaded cover is not hidden again.
        if (coverReady) {
            binding.placeholderImage.setVisibility(View.GONE);
        } else {
            binding.placeholderImage.setVisibility(View.VISIBLE);
        }
        binding.playIcon.setVisibility(View.GONE);
        binding.titleView.setSelected(false);
        binding.cacheButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.selectButton.setVisibility(View.GONE);
    }

    public static final void applyStatus(MusicItemStatus status,
            EffectViewHolder holder,
            boolean forceVisible) {
        // Switching on a null status throws; a status with no case below leaves the views
        // unchanged.
        switch (status) {
            case CACHED:
                // A cached row shows its cache button only when the callback reports the row
                // selected or forceVisible is true; INVISIBLE on the select button keeps its
                // layout space, unlike GONE.
                if (holder.callback.isItemSelected(holder.getBindingAdapterPosition()) || forceVisible) {
                    holder.binding.cacheButton.setVisibility(View.VISIBLE);
                    holder.binding.progressBar.setVisibility(View.GONE);
                    holder.binding.selectButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.binding.cacheButton.setVisibility(View.GONE);
                    holder.binding.progressBar.setVisibility(View.GONE);
                    holder.binding.selectButton.setVisibility(View.VISIBLE);
                }
                break;
            case NO_CACHE:
                holder.binding.cacheButton.setVisibility(View.GONE);
                holder.binding.progressBar.setVisibility(View.GONE);
                holder.binding.selectButton.setVisibility(View.VISIBLE);
                break;
            case DOWNLOADING:
                holder.binding.cacheButton.setVisibility(View.GONE);
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.selectButton.setVisibility(View.INVISIBLE);
                break;
        }

    }

    public final void updateStatus(MusicItemStatus musicItemStatus, boolean forceVisible) {
        EffectViewHolder holder = this;
        // View.post queues the change on the view's UI thread queue, so it is applied after this
        // method returns rather than immediately.
        binding.selectButton.post(() -> applyStatus(musicItemStatus, holder, forceVisible));
    }

    public final void bindPlayState() {
        // Reads the tracker instead of taking a parameter: drawableRes4 while playing,
        // drawableRes5 otherwise, the same mapping as setPlayIcon.
        if (AnalyticsTracker.INSTANCE.isPlaying()) {
            Glide.with(itemView)
                    .load(DrawableRes.drawableRes4)
                    .into(binding.playIcon);
        } else {
            Glide.with(itemView)
                    .load(DrawableRes.drawableRes5)
                    .into(binding.playIcon);
        }

    }

    public final void setPlayIcon(boolean playing) {
        if (!playing) {
            Glide.with(itemView)
                    .load(DrawableRes.drawableRes5)
                    .into(binding.playIcon);
        } else {
            Glide.with(itemView)
                    .load(DrawableRes.drawableRes4)
                    .into(binding.playIcon);
        }
    }

    public final void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    public final void bindEffect(EffectOnline data) {
        this.currentEffect = data;
        Glide.with(itemView)
                .load(DrawableRes.drawableRes9)
                .into(binding.placeholderImage);
        Glide.with(itemView)
                .load(DrawableRes.drawableRes1)
                .into(binding.selectButton);
        // Cleared before the cover request starts so a recycled holder does not keep the previous
        // item's loaded state and hide the placeholder; the cover address is a fixed prefix plus
        // data.getCover(), with this holder as the request listener.
        this.coverReady = false;
        ((RequestBuilder)Glide.with(itemView)
                .load("https://photos.example/videoEditor/audio_effect/" + data.getCover())
                .placeholder(DrawableRes.drawableRes6))
                .listener(this)
                .into(binding.coverImage);
        binding.titleView.setText(data.getTitle());
        TextView subtitle = binding.subtitleView;
        // The template takes two arguments, the primary and secondary texts from EffectTextUtils;
        // copyOf with length 2 keeps the two-element array as it is.
        String template = itemView.getResources().getString(StringRes.stringRes14);
        String text = String.format(
                template,
                Arrays.copyOf(new Object[]{
                        EffectTextUtils.getPrimaryText(data),
                        EffectTextUtils.getSecondaryText(data)
                },
                        2));
        subtitle.setText(text);
        binding.groupButton.setVisibility(View.GONE);
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        // getId is boxed to Long for areEqual, so only a Long of the same value counts as the
        // current effect, and the tracker's group must also equal the callback's.
        if (Intrinsics.areEqual(tracker.getCurrentEffectId(), data.getId())
                && tracker.getCurrentGroupId() == this.callback.getGroupId()) {
            // Only the row of the current effect listens to the tracker, so it alone gets the
            // play-state calls that swap its icon.
            tracker.addListener(this);
            binding.playIcon.setVisibility(View.VISIBLE);
            binding.placeholderImage.setVisibility(View.GONE);
            if (tracker.isPlaying()) {
                Glide.with(itemView)
                        .load(DrawableRes.drawableRes4)
                        .into(binding.playIcon);
            } else {
                Glide.with(itemView)
                        .load(DrawableRes.drawableRes5)
                        .into(binding.playIcon);
            }

            binding.titleView.setSelected(true);
            binding.selectButton.setVisibility(View.VISIBLE);
            String musicUrl = "https://photos.example/videoEditor/audio_effect/" + data.getPath();
            // The cache status is looked up by the full audio address built from data.getPath(),
            // with forceVisible false.
            MusicItemStatus status = this.callback.getItemByName(musicUrl);
            this.updateStatus(status, false);
        } else {
            // Not the current effect: the row takes the same idle look that resetViews sets.
            if (coverReady) {
                binding.placeholderImage.setVisibility(View.GONE);
            } else {
                binding.placeholderImage.setVisibility(View.VISIBLE);
            }
            binding.playIcon.setVisibility(View.GONE);
            binding.cacheButton.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.selectButton.setVisibility(View.GONE);
            binding.titleView.setSelected(false);
        }

    }

    @Override
    public void onClick(View view) {
        int viewId = view != null ? view.getId() : -1;
        if (viewId == IdRes.idRes24) {
            String musicUrl =
                    "https://photos.example/videoEditor/audio_effect/" + this.currentEffect.getPath();
            String title = callback.getItemTitle(getBindingAdapterPosition());
            // When the callback already contains this title, the title is handed to addItem and
            // the row's views stay as they are.
            if (callback.containsItem(title)) {
                callback.addItem(title);
            } else {

                binding.playIcon.setVisibility(View.VISIBLE);
                binding.titleView.setSelected(true);
                binding.placeholderImage.setVisibility(View.GONE);
                binding.playIcon.setVisibility(View.VISIBLE);
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                Object currentId = tracker.getCurrentEffectId();
                // Tapping the current effect shows the icon for the opposite play state:
                // drawableRes5 while playing, drawableRes4 while paused.
                if (Intrinsics.areEqual(currentId, this.currentEffect.getId())
                        && this.callback.getGroupId() == tracker.getCurrentGroupId()) {
                    if (tracker.isPlaying()) {
                        Glide.with(itemView)
                                .load(DrawableRes.drawableRes5)
                                .into(binding.playIcon);
                    } else {
                        Glide.with(itemView)
                                .load(DrawableRes.drawableRes4)
                                .into(binding.playIcon);
                    }

                } else {
                    Glide.with(itemView).load(DrawableRes.drawableRes4).into(binding.playIcon);
                    // A different effect was tapped: every registered play-state listener is
                    // dropped, so previously active rows stop getting tracker calls.
                    tracker.getListeners().clear();
                }

                MusicItemStatus status = this.callback.getItemByName(musicUrl);
                this.updateStatus(status, false);
                // Reports this position to the callback after the icon and cache status have been
                // updated.
                this.callback.updateItemAt(this.getBindingAdapterPosition());
            }

        } else if (viewId == IdRes.idRes26) {
            this.callback.removeItemAt(this.getBindingAdapterPosition());
        } else if (viewId == IdRes.idResUpper1) {
            // Uses the effect's own id as the group id and flips that group's selection.
            long groupId = this.currentEffect.getId();
            boolean checked = this.callback.isGroupSelected(groupId);
            this.callback.setGroupSelected(groupId, !checked);
        } else if (viewId == IdRes.idRes5) {
            // No action for this view.
        } else if (viewId == IdRes.idRes8) {
            this.callback.onItemSelected(this.getBindingAdapterPosition());
        }

    }

    @Override
    public void onPause() {
        // Play-state callbacks: a pause shows the idle icon and a start the playing one, both
        // through setPlayIcon.
        this.setPlayIcon(false);
    }

    @Override
    public void onStart() {
        this.setPlayIcon(true);
    }
}
