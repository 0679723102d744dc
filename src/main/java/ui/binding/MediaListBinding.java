/*
 * Gathers typed references to the media list layout's RelativeLayout root and three required
 * children, including the app's SlideShowRecyclerView. inflate builds the tree from
 * LayoutIds.mediaList and passes its root to bind. bind resolves each child by id in field order
 * and throws, naming the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.fenvaro.slideshow.editor.ui.medias.SlideShowRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class MediaListBinding {
   public final RelativeLayout rootLayout;
   public final FrameLayout container;
   public final CardView cardView;
   public final SlideShowRecyclerView mediaList;

   public MediaListBinding(RelativeLayout rootLayout, FrameLayout container, CardView cardView, SlideShowRecyclerView mediaList) {
      this.rootLayout = rootLayout;
      this.container = container;
      this.cardView = cardView;
      this.mediaList = mediaList;
   }

   public RelativeLayout getRootLayout() {
      return this.rootLayout;
   }

   public static MediaListBinding bind(View rootView) {
      int id = ViewIds.mediaContainer;
      FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
         id = ViewIds.cardView;
         CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, id);
         if (cardView != null) {
            id = ViewIds.mediaList;
            // The cast requires the view under ViewIds.mediaList to be a SlideShowRecyclerView or
            // a subclass of it; any other class there throws ClassCastException.
            SlideShowRecyclerView mediaList = (SlideShowRecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (mediaList != null) {
               return new MediaListBinding((RelativeLayout)rootView, container, cardView, mediaList);
            }
         }
      }

      // If container and cardView are found but mediaList is not, id equals ViewIds.mediaList and
      // the message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static MediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind receives the layout root. parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(LayoutIds.mediaList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
