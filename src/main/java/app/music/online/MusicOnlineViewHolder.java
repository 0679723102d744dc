/*
 * Binds one online music row in a RecyclerView and keeps it in step with the shared
 * AnalyticsTracker player. bindData fills the cover, text and like icon, then checks whether the
 * tracker is playing this item in the adapter's group. If so, it inflates the expanded stub, wires
 * its views through initExpandedViews and registers as a playback listener; otherwise it shows the
 * idle layout. Tapping play does the same expansion on demand, after which the PlaybackListener
 * callbacks push progress and play or pause state into the row. The adapter, reached through
 * MusicOnlineCallback, owns selection, download status and like state; the holder only reflects
 * them.
 */
package app.music.online;

import app.fragment.util.MusicOnlineFormatter;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.StringRes;
import app.ui.binding.MusicOnlineItemBinding;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvaro.music.selector.data.MusicOnline;
import com.fenvaro.music.selector.widget.MusicAudioLineSeekbar;

import java.util.Objects;

import kotlin.math.MathKt;

import playback.AnalyticsTracker;
import playback.PlaybackListener;

public final class MusicOnlineViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, PlaybackListener, SeekBar.OnSeekBarChangeListener {

    public final MusicOnlineCallback adapterCallback;

    public final MusicOnlineItemBinding binding;

    /**
     * Created lazily on the first bind that has a cover and reused for later binds; it writes this
     * holder's coverLoaded and coverLoading view.
     */
    public RequestListener coverListener;

    /**
     * Stays null until the expanded stub is inflated; progress and playback callbacks use it as
     * the sign that the expanded views have been looked up.
     */
    public View expandedView;
    public MusicAudioLineSeekbar musicSeekbar;

    public AppCompatTextView durationView;
    public AppCompatSeekBar progressBar;
    /**
     * True while the user drags progressBar; it stops player progress from overwriting the drag
     * and lets drag changes reach the waveform seekbar.
     */
    public boolean tracking;

    public MusicOnline musicOnline;

    /**
     * Reset to false on every bind and set by the cover listener; it decides whether the loading
     * spinner shows again when the row returns to idle.
     */
    public boolean coverLoaded;

    public MusicOnlineViewHolder(@NonNull View itemView,
                                 @NonNull MusicOnlineCallback musicOnlineAdapterCallback) {
        super(itemView);

        adapterCallback = musicOnlineAdapterCallback;

        binding = MusicOnlineItemBinding.bind(itemView);

        binding.playButton.setOnClickListener(this);
        binding.likeButton.setOnClickListener(this);
        binding.downloadButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
    }

    @Override
    public void onProgress(float progress) {
        // Skips updates during a user drag, for NaN progress, and before the expanded views exist.
        // Progress is a fraction scaled to the bar's max, so 0.5 with max Integer.MAX_VALUE
        // becomes about 1073741824.
        if (!tracking && !Float.isNaN(progress) && expandedView != null) {
            float progressFinal = progress * progressBar.getMax();
            progressBar.setProgress(MathKt.roundToInt(progressFinal));
            durationView.setText(MusicOnlineFormatter.formatProgress(musicOnline, progress));

            musicSeekbar.setProgress(progress);
        }
    }

    @Override
    public void onNotPlaying() {
        // Puts the row back in its idle layout, matching the non-playing branch of bindData.
        Log.i("MusicOnlineBasicListFra", "setNotPlaying: ");
        if (expandedView != null) {
            expandedView.setVisibility(View.GONE);
        }

        binding.playIcon.setVisibility(View.GONE);

        // The spinner reappears only if the cover never finished loading for the current bind.
        if (coverLoaded) {
            binding.coverLoading.setVisibility(View.GONE);
        } else {
            binding.coverLoading.setVisibility(View.VISIBLE);
        }
        binding.titleText.setSelected(false);

        binding.deleteButton.setVisibility(View.GONE);
        binding.downloadProgress.setVisibility(View.GONE);
        binding.downloadButton.setVisibility(View.GONE);
        binding.likeButton.setVisibility(View.GONE);

        binding.idleIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        updatePlayIcon(false);
    }

    @Override
    public void onStart() {
        updatePlayIcon(true);
    }

    @Override
    public void onClick(View v) {
        // A null view yields id 0, which then falls through the id comparisons below.
        int id = v != null ? v.getId() : 0;
        if (v != null && id == IdRes.playButton) {
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            // Registers so later onProgress, onStart, onPause and onNotPlaying calls reach this
            // row.
            tracker.addListener(this);

            binding.titleText.setSelected(true);

            binding.playIcon.setVisibility(View.VISIBLE);
            binding.coverLoading.setVisibility(View.GONE);

            // Same item means the tracker's playing id equals this item's id and the tracker's
            // group equals the adapter's group.
            boolean samePlayGroup = Objects.equals(tracker.getPlayingId(), musicOnline.getId()) &&
                    adapterCallback.getGroupId() == tracker.getPlayingGroupId();

            // For the item already loaded, the icon shows the opposite of the current state:
            // playing shows the paused icon, paused shows the playing icon.
            if (samePlayGroup) {
                if (tracker.isPlaying()) {
                    Glide.with(itemView).load(DrawableRes.pausedIcon).into(binding.playIcon);
                } else {
                    Glide.with(itemView).load(DrawableRes.playingIcon).into(binding.playIcon);
                }
            } else {
                Glide.with(itemView).load(DrawableRes.playingIcon).into(binding.playIcon);

                // Choosing a different item drops whatever the tracker had queued.
                tracker.getQueue().clear();
            }

            // Inflates the stub only once per holder, and initExpandedViews(true) loads the
            // waveform data; later taps just make the inflated view visible again.
            if (expandedView == null) {
                expandedView = binding.expandedStub.inflate();
                if (expandedView != null) {
                    expandedView.setTag(getAdapterPosition());
                }

                initExpandedViews(true);
            } else {
                expandedView.setVisibility(View.VISIBLE);
            }
            binding.likeButton.setVisibility(View.VISIBLE);
            binding.idleIcon.setVisibility(View.GONE);

            // The status lookup key is a fixed prefix plus the item's url; bindData builds the
            // same key.
            String cachedPath = "https://photo.example/videoEditor/online_music/" + musicOnline.getUrl();
            MusicItemStatus musicItemStatus = adapterCallback.getItemByName(cachedPath);
            updateStatus(musicItemStatus);

            updateLikeIcon(adapterCallback.isGroupSelected(musicOnline.getId()));

            // Lets the adapter refresh this position after the row has been expanded and updated.
            adapterCallback.updateItemAt(getAdapterPosition());
        } else if (id == IdRes.downloadButton) {
            adapterCallback.onItemSelected(getAdapterPosition());
        } else if (id == IdRes.removeButton) {
            adapterCallback.removeItemAt(getAdapterPosition());
        } else if (id == IdRes.likeButton) {
            // The item's id is the key for like state, via isGroupSelected and setGroupSelected.
            long groupId = musicOnline.getId();
            boolean selected = adapterCallback.isGroupSelected(groupId);
            // The icon is flipped before the adapter is told, so it reflects the new state at
            // once.
            updateLikeIcon(!selected);
            adapterCallback.setGroupSelected(groupId, !selected);
        } else if (id == IdRes.licenseButton) {
            // The license button has no action here.
        }
    }

    public void updateStatus(@NonNull MusicItemStatus musicItemStatus) {
        updateStatus(musicItemStatus, false);
    }

    /**
     * Posts to the download button's queue, so the change runs on the UI thread after the current
     * work; getAdapterPosition and isItemSelected are read when the posted action runs.
     * DOWNLOADING and CACHED use INVISIBLE for the download button, so it keeps its layout space.
     */
    public void updateStatus(@NonNull MusicItemStatus musicItemStatus, boolean isForceShowStatusView) {
        binding.downloadButton.post(() -> {
            switch (musicItemStatus) {
                case NO_CACHE: {
                    binding.deleteButton.setVisibility(View.GONE);
                    binding.downloadProgress.setVisibility(View.GONE);
                    binding.downloadButton.setVisibility(View.VISIBLE);
                }
                break;
                case DOWNLOADING: {
                    binding.deleteButton.setVisibility(View.GONE);
                    binding.downloadProgress.setVisibility(View.VISIBLE);
                    binding.downloadButton.setVisibility(View.INVISIBLE);
                }
                break;
                case CACHED: {
                    // A cached item shows the delete button only when the adapter has it selected
                    // or the caller forces it; otherwise it looks the same as NO_CACHE.
                    if (adapterCallback.isItemSelected(getAdapterPosition()) || isForceShowStatusView) {
                        binding.deleteButton.setVisibility(View.VISIBLE);
                        binding.downloadProgress.setVisibility(View.GONE);
                        binding.downloadButton.setVisibility(View.INVISIBLE);
                    } else {
                        binding.deleteButton.setVisibility(View.GONE);
                        binding.downloadProgress.setVisibility(View.GONE);
                        binding.downloadButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        });
    }

    public void setDownloadProgress(int progress) {
        binding.downloadProgress.setProgress(progress);
    }

    /**
     * Holders are recycled, so every bind resets the spinner, the cover flag and the icons before
     * applying this item's state.
     */
    public void bindData(@NonNull MusicOnline data) {
        musicOnline = data;

        binding.coverLoading.setVisibility(View.VISIBLE);

        Glide.with(itemView).load(DrawableRes.coverLoading).into(binding.coverLoading);

        Glide.with(itemView).load(DrawableRes.downloadIcon).into(binding.downloadButton);

        coverLoaded = false;

        String cover = data.getCover();
        if (cover != null) {
            if (coverListener == null) {
                coverListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        coverLoaded = true;

                        binding.coverLoading.setVisibility(View.GONE);

                        // Returning false lets Glide still place the image into the target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        coverLoaded = false;
                        return false;
                    }
                };
            }
            // Falls back to the default cover when into returns null.
            if (Glide.with(itemView)
                     .load(cover)
                     .listener(coverListener)
                     .into(binding.coverImage) == null) {
                Glide.with(itemView).load(DrawableRes.defaultCover).into(binding.coverImage);
            }
        } else {
            Glide.with(itemView).load(DrawableRes.defaultCover).into(binding.coverImage);
        }

        binding.titleText.setText(data.getTitle());
        binding.authorText.setText(data.getAuthor());
        binding.infoText.setText(String.format(
                itemView.getResources().getString(StringRes.musicInfoFormat),
                MusicOnlineFormatter.formatArtist(data),
                MusicOnlineFormatter.formatDuration(data)));

        updateLikeIcon(adapterCallback.isGroupSelected(data.getId()));

        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        boolean samePlayGroup =
                Objects.equals(tracker.getPlayingId(), data.getId()) &&
                        adapterCallback.getGroupId() == tracker.getPlayingGroupId();
        // Rebuilds the expanded playing layout when the recycled row shows the item the tracker is
        // playing in this group.
        if (samePlayGroup) {
            if (expandedView == null) {
                expandedView = binding.expandedStub.inflate();
            }
            if (expandedView != null) {
                expandedView.setVisibility(View.VISIBLE);
            }

            binding.coverLoading.setVisibility(View.GONE);

            binding.playIcon.setVisibility(View.VISIBLE);
            // Passing false leaves the waveform data untouched.
            initExpandedViews(false);

            // Here the icon matches the tracker's current state, unlike onClick, which shows the
            // opposite.
            if (tracker.isPlaying()) {
                Glide.with(itemView)
                     .load(DrawableRes.playingIcon)
                     .into(binding.playIcon);
            } else {
                Glide.with(itemView)
                     .load(DrawableRes.pausedIcon)
                     .into(binding.playIcon);
            }

            tracker.addListener(this);

            AppCompatTextView tvDuration = expandedView.findViewById(IdRes.durationText);
            // The fraction is position over duration; for example, 30000 over 120000 gives 0.25,
            // and with max Integer.MAX_VALUE the bar is set to 536870912 in float arithmetic.
            float progress = ((float)
                    tracker.getPosition() / (float) tracker.getDuration());
            tvDuration.setText(MusicOnlineFormatter.formatProgress(
                    musicOnline,
                    progress));

            AppCompatSeekBar pbProgress = expandedView.findViewById(IdRes.progressBar);
            int maxProgress = pbProgress.getMax();
            pbProgress.setProgress((int) (progress * maxProgress));

            binding.titleText.setSelected(true);

            String cachedPath = "https://photo.example/videoEditor/online_music/" + data.getUrl();
            MusicItemStatus musicItemStatus = adapterCallback.getItemByName(cachedPath);
            updateStatus(musicItemStatus);
            binding.likeButton.setVisibility(View.VISIBLE);
            binding.idleIcon.setVisibility(View.GONE);
        } else {
            // Idle layout, the same as onNotPlaying.
            if (coverLoaded) {
                binding.coverLoading.setVisibility(View.GONE);
            } else {
                binding.coverLoading.setVisibility(View.VISIBLE);
            }

            binding.playIcon.setVisibility(View.GONE);

            if (expandedView != null) {
                expandedView.setVisibility(View.GONE);
            }

            binding.titleText.setSelected(false);

            binding.deleteButton.setVisibility(View.GONE);
            binding.downloadProgress.setVisibility(View.GONE);
            binding.downloadButton.setVisibility(View.GONE);
            binding.likeButton.setVisibility(View.GONE);

            binding.idleIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateLikeIcon(boolean selected) {
        if (selected) {
            Glide.with(itemView).load(DrawableRes.likedIcon).into(binding.likeButton);
        } else {
            Glide.with(itemView).load(DrawableRes.likeIcon).into(binding.likeButton);
        }
    }

    private void updatePlayIcon(boolean isPlaying) {
        if (!isPlaying) {
            Glide.with(itemView)
                 .load(DrawableRes.pausedIcon)
                 .into(binding.playIcon);
        } else {
            Glide.with(itemView)
                 .load(DrawableRes.playingIcon)
                 .into(binding.playIcon);
        }
    }

    /**
     * Requires expandedView to be non-null, since it is dereferenced at once. It caches the three
     * progress views that the playback and seek callbacks use.
     */
    public void initExpandedViews(boolean notMatched) {
        musicSeekbar = expandedView.findViewById(IdRes.musicSeekbar);

        progressBar = expandedView.findViewById(IdRes.progressBar);
        progressBar.setOnSeekBarChangeListener(this);

        durationView = expandedView.findViewById(IdRes.durationText);

        if (notMatched) {
            // The waveform gets the duration scaled by 1000, the same scale onStopTrackingTouch
            // passes to seekTo; for example, 95.5 becomes 95500.
            musicSeekbar.setData((long) (musicOnline.getDuration() * 1000));

            musicSeekbar.requestLayout();
        }

        // A max of Integer.MAX_VALUE makes the integer bar almost continuous, so the progress
        // fractions survive the conversion to int.
        progressBar.setMax(Integer.MAX_VALUE);

        String license = musicOnline.getLicense();
        // The license label, text and button are shown together only when the item has a license,
        // and hidden together otherwise.
        if (license != null) {
            expandedView.findViewById(IdRes.licenseLabel).setVisibility(View.VISIBLE);

            AppCompatTextView tvLicense = expandedView.findViewById(IdRes.licenseText);
            tvLicense.setVisibility(View.VISIBLE);

            AppCompatButton usedBy = expandedView.findViewById(IdRes.licenseButton);
            usedBy.setVisibility(View.VISIBLE);

            tvLicense.setText(license);

            usedBy.setOnClickListener(this);
        } else {
            if (expandedView != null) {
                expandedView.findViewById(IdRes.licenseLabel).setVisibility(View.GONE);
                expandedView.findViewById(IdRes.licenseText).setVisibility(View.GONE);
                expandedView.findViewById(IdRes.licenseButton).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // Reacts only to user drags; progress the player pushes through onProgress is ignored
        // here.
        if (!tracking) return;

        MusicAudioLineSeekbar musicAudioLineSeekbar = expandedView.findViewById(IdRes.musicSeekbar);

        if (seekBar != null) {
            // Converts the bar value back to a fraction for the waveform; for example, a value of
            // half the max gives 0.5.
            float progressFloat = (float) progress / (float) seekBar.getMax();
            musicAudioLineSeekbar.setProgress(progressFloat);
        }
    }

    @Override
    public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
        // Pauses player-driven updates in onProgress until the touch ends.
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;

        // Clears tracking first, then skips the seek entirely when the duration is zero or
        // negative.
        if (musicOnline.getDuration() <= 0.0) return;

        if (seekBar != null) {
            // For example, a bar at a quarter of its max with duration 200 gives 0.25 × 200 ×
            // 1000, so seekTo receives 50000.
            double progress = (float) seekBar.getProgress() / (float) seekBar.getMax();

            int seek = MathKt.roundToInt(progress * musicOnline.getDuration() * 1000);
            AnalyticsTracker.INSTANCE.seekTo(seek);
        }
    }
}
