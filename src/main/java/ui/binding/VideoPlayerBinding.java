/*
 * Gathers typed references to the video player layout's RelativeLayout root and twelve required
 * children, from a thumbnail and control bar to a seek bar, three labels and a framework
 * VideoView. inflate builds the tree from LayoutIds.videoPlayer and passes its root to bind. It
 * can build the tree unparented through the one-argument overload or against a given parent. bind
 * resolves the children by id in a fixed order and throws a NullPointerException naming the first
 * missing id. The root itself fills two fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding {
   public final RelativeLayout rootLayout;
   /**
    * Looked up under ViewIds.leadingIcon, and timelineContainer under ViewIds.trailingView. These
    * are the same ids CutRangeBinding reads for its handles; here trailingView must hold a
    * FrameLayout.
    */
   public final AppCompatImageView thumbnailView;
   public final FrameLayout previewContainer;
   public final FrameLayout timelineContainer;
   public final FrameLayout overlayContainer;
   public final LinearLayoutCompat controlBar;
   public final AppCompatImageView playButton;
   public final LinearLayoutCompat volumeBar;
   public final AppCompatSeekBar progressBar;
   /**
    * Always the same object as rootLayout: bind casts the root once and passes it for both
    * constructor parameters.
    */
   public final RelativeLayout videoContainer;
   public final AppCompatTextView currentTimeView;
   public final AppCompatTextView durationView;
   public final AppCompatTextView titleView;
   public final VideoView videoView;

   public VideoPlayerBinding(RelativeLayout rootLayout, AppCompatImageView thumbnailView, FrameLayout previewContainer, FrameLayout timelineContainer, FrameLayout overlayContainer, LinearLayoutCompat controlBar, AppCompatImageView playButton, LinearLayoutCompat volumeBar, AppCompatSeekBar progressBar, RelativeLayout videoContainer, AppCompatTextView currentTimeView, AppCompatTextView durationView, AppCompatTextView titleView, VideoView videoView) {
      this.rootLayout = rootLayout;
      this.thumbnailView = thumbnailView;
      this.previewContainer = previewContainer;
      this.timelineContainer = timelineContainer;
      this.overlayContainer = overlayContainer;
      this.controlBar = controlBar;
      this.playButton = playButton;
      this.volumeBar = volumeBar;
      this.progressBar = progressBar;
      this.videoContainer = videoContainer;
      this.currentTimeView = currentTimeView;
      this.durationView = durationView;
      this.titleView = titleView;
      this.videoView = videoView;
   }

   public RelativeLayout getRootLayout() {
      return this.rootLayout;
   }

   /**
    * Twelve lookups run nested in order, with the root cast placed between the seek bar and the
    * labels. A missing view ends the chain, and a found view of the wrong class throws
    * ClassCastException.
    */
   public static VideoPlayerBinding bind(View rootView) {
      int id = ViewIds.leadingIcon;
      AppCompatImageView thumbnailView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView != null) {
         id = ViewIds.previewContainer;
         FrameLayout previewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (previewContainer != null) {
            id = ViewIds.trailingView;
            FrameLayout timelineContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (timelineContainer != null) {
               id = ViewIds.overlayContainer;
               FrameLayout overlayContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
               if (overlayContainer != null) {
                  id = ViewIds.controlBar;
                  LinearLayoutCompat controlBar = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                  if (controlBar != null) {
                     id = ViewIds.playButton;
                     AppCompatImageView playButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                     if (playButton != null) {
                        id = ViewIds.volumeBar;
                        LinearLayoutCompat volumeBar = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                        if (volumeBar != null) {
                           id = ViewIds.progressBar;
                           AppCompatSeekBar progressBar = (AppCompatSeekBar)ViewBindings.findChildViewById(rootView, id);
                           if (progressBar != null) {
                              // Cast here rather than looked up by id. A root that is not a
                              // RelativeLayout therefore throws ClassCastException after
                              // progressBar is found and before the label lookups, and never
                              // reaches the missing-view message.
                              RelativeLayout videoContainer = (RelativeLayout)rootView;
                              id = ViewIds.currentTime;
                              AppCompatTextView currentTimeView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                              if (currentTimeView != null) {
                                 id = ViewIds.duration;
                                 AppCompatTextView durationView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                 if (durationView != null) {
                                    id = ViewIds.videoTitle;
                                    AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (titleView != null) {
                                       id = ViewIds.videoView;
                                       // VideoView is the plain android.widget class, not an
                                       // AppCompat one, so the layout must declare it or a
                                       // subclass under ViewIds.videoView.
                                       VideoView videoView = (VideoView)ViewBindings.findChildViewById(rootView, id);
                                       if (videoView != null) {
                                          return new VideoPlayerBinding(videoContainer, thumbnailView, previewContainer, timelineContainer, overlayContainer, controlBar, playButton, volumeBar, progressBar, videoContainer, currentTimeView, durationView, titleView, videoView);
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

      // For example, with everything up to durationView found and the title missing, id equals
      // ViewIds.videoTitle and the message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates with no parent, so the root's layout params are not generated from a container and
    * the root is not attached. The caller must add it to a hierarchy.
    */
   public static VideoPlayerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the returned view is the layout root rather than parent. When
      // attachToParent is true the root is added afterwards, and parent must then be non-null.
      View root = inflater.inflate(LayoutIds.videoPlayer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
