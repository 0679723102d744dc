/*
 * Holds one playlist row. bind fills the title, the duration and size text and the cover, then
 * calls bindItem. bindItem picks the expanded playing layout, with seek bar, progress line and
 * play or pause icon, when this item's path matches the AnalyticsTracker's current path; otherwise
 * it picks the collapsed idle layout. In the expanded case the holder registers itself with the
 * tracker, so onStart, onPause, onStop and onProgress update its icon and progress. The tracking
 * flag is set while the user drags the seek bar and blocks playback progress, and the seek is sent
 * to the tracker when the drag ends.
 */
package app.playlist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvaro.music.selector.data.MusicItem;

import app.ui.binding.PlayerControlsBinding;

import java.util.Arrays;
import java.util.Objects;

import math.MathUtils;

import playback.AnalyticsTracker;
import playback.PlaybackListener;

import app.resources.DrawableRes;
import app.resources.IdRes;

import app.fragment.util.FragmentUtilsKt;
import util.TimeFormatter;

public final class MusicItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PlaybackListener, SeekBar.OnSeekBarChangeListener {
    public final PlayerControlsBinding binding;
    public final PlaylistItemListener listener;
    /**
     * Null until bind runs, and updateSelectedIcon, setSelectedAndBind, onProgress, onClick and
     * onStopTrackingTouch all read it without a null check, so bind must come first.
     */
    public MusicItem musicItem;
    /**
     * True only after the album-art request delivered a non-null drawable; bindItem's idle branch
     * uses it to decide whether the default cover icon is shown.
     */
    public boolean imageLoaded;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, while the user drags the seek
     * bar.
     */
    public boolean tracking;

    public MusicItemViewHolder(View itemView, PlaylistItemListener onMusicItemClick) {
        super(itemView);
        PlayerControlsBinding itemBinding;
        this.listener = onMusicItemClick;
        itemBinding = PlayerControlsBinding.bind(itemView);
        this.binding = itemBinding;
    }

    public final void bind(MusicItem musicItem) {
        this.musicItem = musicItem;
        // Cleared before the new cover request so that a result from the item this recycled holder
        // showed before cannot hide the default icon.
        this.imageLoaded = false;
        this.binding.totalTimeText.setText(musicItem.getTitle());
        TextView durationText = this.binding.durationText;
        // In "%1s %2s" the 1 and 2 are minimum widths, not argument indices, so the two values
        // print in order with one space between them, and a null value prints as "null".
        String str = String.format("%1s %2s", Arrays.copyOf(new Object[]{musicItem.getDuration(), musicItem.getSize()}, 2));
        durationText.setText(str);
        // The default cover icon is loaded on every bind, and each branch below then shows or
        // hides it.
        Glide.with(this.itemView).load(DrawableRes.defaultCoverIcon).into(this.binding.prevButton);
        if (musicItem.isFromVideo()) {
            this.binding.prevButton.setVisibility(8);
            // Video items show the file's frame at time 0 as the cover, center-cropped; this
            // request has no listener, so imageLoaded stays false for them.
            Glide.with(this.itemView).load(musicItem.getPath()).placeholder(DrawableRes.coverPlaceholder).frame(0L).centerCrop().into(this.binding.nextButton);
        } else {
            this.binding.prevButton.setVisibility(0);
            // The listener records the outcome in imageLoaded, and returning false from both
            // callbacks lets Glide still set the image or placeholder on the target.
            Glide.with(this.itemView).load(FragmentUtilsKt.albumArtUri(musicItem)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    MusicItemViewHolder.onCoverReady(MusicItemViewHolder.this, drawable, model, target, dataSource, isFirstResource);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    MusicItemViewHolder.onCoverFailed(MusicItemViewHolder.this, exception, model, target, isFirstResource);
                    return false;
                }
            }).placeholder(DrawableRes.coverPlaceholder).into(this.binding.nextButton);
        }
        // Listeners are attached again on each bind, and onClick tells the views apart by id.
        this.binding.controlsLayout.setOnClickListener(this);
        this.binding.titleText.setOnClickListener(this);
        this.binding.seekBar.setOnSeekBarChangeListener(this);
        // Passing false lets the row expand if this item is the tracker's current path.
        bindItem(musicItem, false);
    }

    // Shows the playback controls when this item is the one currently loaded, unless forced to the idle state.
    public final void bindItem(MusicItem musicItem, boolean isFocus) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        // isFocus true forces the idle branch even for the current item, which is how onStop
        // collapses the playing row.
        if (Objects.equals(analyticsTracker.getCurrentPath(), musicItem.getPath()) && !isFocus) {
            // Hands this holder to the tracker so that playback callbacks and progress update this
            // row.
            analyticsTracker.setListener(this);
            showContent();
            this.binding.audioLine.requestLayout();
            this.binding.playButton.setVisibility(0);
            this.binding.prevButton.setVisibility(8);
            // The selected flag stands for the playing state here: onStart sets it true and
            // onPause sets it false.
            if (musicItem.isSelected()) {
                Glide.with(this.itemView).load(DrawableRes.playingIcon).into(this.binding.playButton);
            } else {
                Glide.with(this.itemView).load(DrawableRes.pausedIcon).into(this.binding.playButton);
            }
            this.binding.totalTimeText.setSelected(true);
            return;
        }
        // The title's selected state is cleared in the idle layout, matching the true set in the
        // expanded branch.
        this.binding.totalTimeText.setSelected(false);
        showPlaceholder();
        this.binding.prevButton.setVisibility(8);
        // The default icon stands in only when no album art was delivered, whether because none
        // was found, the load failed or the item is a video.
        if (!this.imageLoaded) {
            this.binding.prevButton.setVisibility(0);
        } else {
            this.binding.prevButton.setVisibility(8);
        }
        this.binding.playButton.setVisibility(8);
    }

    /**
     * Stores the playing state on the item and swaps the icon without running bindItem again, so
     * the layout visibility stays as it is.
     */
    private final void updateSelectedIcon(boolean isSelected) {
        MusicItem musicItem = this.musicItem;
        musicItem.setSelected(isSelected);
        MusicItem musicItem2 = this.musicItem;
        if (musicItem2.isSelected()) {
            Glide.with(this.itemView).load(DrawableRes.playingIcon).into(this.binding.playButton);
        } else {
            Glide.with(this.itemView).load(DrawableRes.pausedIcon).into(this.binding.playButton);
        }
    }

    /**
     * Unlike updateSelectedIcon, this rebuilds the whole row state through bindItem after storing
     * the flag.
     */
    public final void setSelectedAndBind(boolean isSelected, boolean isFocus) {
        MusicItem musicItem = this.musicItem;
        musicItem.setSelected(isSelected);
        MusicItem musicItem2 = this.musicItem;
        bindItem(musicItem2, isFocus);
    }

    /**
     * Mirror of showPlaceholder: the same six views are toggled, each in the opposite direction.
     */
    public final void showContent() {
        this.binding.audioLine.setVisibility(0);
        this.binding.seekBar.setVisibility(0);
        this.binding.currentTimeText.setVisibility(0);
        this.binding.titleText.setVisibility(0);
        this.binding.bottomDivider.setVisibility(8);
        this.binding.topDivider.setVisibility(0);
    }

    public final void showPlaceholder() {
        this.binding.audioLine.setVisibility(8);
        this.binding.seekBar.setVisibility(8);
        this.binding.currentTimeText.setVisibility(8);
        this.binding.titleText.setVisibility(8);
        this.binding.bottomDivider.setVisibility(0);
        this.binding.topDivider.setVisibility(8);
    }

    @Override
    public void onProgress(float progress) {
        // Progress is dropped during a drag so the thumb does not jump away from the user's
        // finger, and NaN is dropped before it reaches roundToInt.
        if (this.tracking || Float.isNaN(progress)) {
            return;
        }
        ProgressBar progressBar = this.binding.seekBar;
        // progress is used as a fraction of the whole: with a max of 1000, 0.25 sets the bar to
        // 250.
        progressBar.setProgress(MathUtils.roundToInt(progressBar.getMax() * progress));
        TextView currentTimeText = this.binding.currentTimeText;
        MusicItem musicItem = this.musicItem;
        currentTimeText.setText(TimeFormatter.formatProgress(musicItem, progress));
        this.binding.audioLine.setProgress(progress);
    }

    public static final void onCoverReady(MusicItemViewHolder holder, Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A non-null drawable hides the default icon; a null one shows it.
        holder.imageLoaded = drawable != null;
        holder.binding.prevButton.setVisibility(holder.imageLoaded ? 8 : 0);
    }

    public static final void onCoverFailed(MusicItemViewHolder holder, GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Only the flag is cleared here; the default icon appears the next time bindItem takes the
        // idle branch.
        holder.imageLoaded = false;
    }

    // Playback ended: clear the selection and force the idle row.
    @Override
    public void onStop() {
        setSelectedAndBind(false, true);
    }

    @Override
    public void onStart() {
        // Marks the item as playing and swaps in the playing icon.
        updateSelectedIcon(true);
    }

    @Override
    public void onClick(View view) {
        MusicItem musicItem;
        // A null view gives a null id, so neither branch runs.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id.intValue() == IdRes.playArea) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            Object currentPath = analyticsTracker.getCurrentPath();
            musicItem = this.musicItem;
            // When a different track is current, the tracker's progress listeners are cleared and
            // this row's line is reset to 0 before this holder registers, so progress from the
            // earlier track does not reach other rows.
            if (!Objects.equals(currentPath, musicItem.getPath())) {
                analyticsTracker.getProgressListeners().clear();
                this.binding.audioLine.setProgress(0.0f);
                analyticsTracker.setListener(this);
            }
            PlaylistItemListener playlistItemListener = this.listener;
            // This may be RecyclerView.NO_POSITION (-1) if the holder is no longer tied to an
            // adapter item.
            int position = getBindingAdapterPosition();
            MusicItem musicItem3 = this.musicItem;
            // The current selected state lets the owner decide between starting and pausing
            // playback.
            playlistItemListener.onPlayClick(position, musicItem3.isSelected());
            return;
        }
        if (id != null && id.intValue() == IdRes.actionButton) {
            this.listener.onActionClick(getBindingAdapterPosition());
        }
    }

    @Override
    public void onPause() {
        // Marks the item as paused and swaps in the paused icon.
        updateSelectedIcon(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls made from onProgress come with tracking false and are ignored here; during a drag
        // the thumb is mirrored onto the line as a fraction, so 300 of a max of 1000 gives 0.3.
        if (this.tracking) {
            this.binding.audioLine.setProgress((float) progress / this.binding.seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared first, so playback progress resumes even when no seek is sent.
        this.tracking = false;
        MusicItem musicItem = this.musicItem;
        // A zero or negative raw duration gives no seek target, so no seek is made.
        if (musicItem.getDurationRaw() <= 0) {
            return;
        }
        if (seekBar != null) {
            int progress = seekBar.getProgress();
            MusicItem musicItem2 = this.musicItem;
            // For example, progress 250 of a max of 1000 with a raw duration of 200000 gives 0.25
            // × 200000 = 50000, in the units that getDurationRaw uses.
            int seekPosition = MathUtils.roundToInt(((float) progress / seekBar.getMax()) * ((float) musicItem2.getDurationRaw()));
            AnalyticsTracker.INSTANCE.seekTo(seekPosition);
        }
    }
}
