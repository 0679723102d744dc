/*
 * Gathers typed references to the cut-range layout's RelativeLayout root and ten required
 * children, exposed as public final fields for callers to configure. inflate builds the tree from
 * LayoutIds.cutRange and passes its root to bind. bind resolves each child by id in field order,
 * and the first lookup that returns null ends the search and raises a NullPointerException naming
 * that id. Each instance holds only these references and shares no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.fenvaro.slideshow.editor.ui.widget.cut.CutRangeView;
import androidx.viewbinding.ViewBindings;

public final class CutRangeBinding {
   public final RelativeLayout rootLayout;
   /**
    * Resolved from ViewIds.leadingIcon, and rightHandle from ViewIds.trailingView.
    * VideoPlayerBinding looks up the same two ids and casts trailingView to FrameLayout there, so
    * each layout decides what class those ids hold.
    */
   public final AppCompatImageView leftHandle;
   public final AppCompatImageView rightHandle;
   public final AppCompatImageView centerIcon;
   public final CutRangeView cutRangeView;
   public final RelativeLayout previewContainer;
   public final LinearLayoutCompat toolbar;
   public final AppCompatTextView labelStart;
   public final AppCompatTextView labelEnd;
   public final AppCompatTextView labelDuration;
   public final AppCompatTextView labelHint;

   /**
    * Assigns the eleven views without checks. bind is the path that guarantees each one is
    * non-null, so direct callers must pass real views.
    */
   public CutRangeBinding(RelativeLayout rootLayout, AppCompatImageView leftHandle, AppCompatImageView rightHandle, AppCompatImageView centerIcon, CutRangeView cutRangeView, RelativeLayout previewContainer, LinearLayoutCompat toolbar, AppCompatTextView labelStart, AppCompatTextView labelEnd, AppCompatTextView labelDuration, AppCompatTextView labelHint) {
      this.rootLayout = rootLayout;
      this.leftHandle = leftHandle;
      this.rightHandle = rightHandle;
      this.centerIcon = centerIcon;
      this.cutRangeView = cutRangeView;
      this.previewContainer = previewContainer;
      this.toolbar = toolbar;
      this.labelStart = labelStart;
      this.labelEnd = labelEnd;
      this.labelDuration = labelDuration;
      this.labelHint = labelHint;
   }

   public RelativeLayout getRootLayout() {
      return this.rootLayout;
   }

   /**
    * The ten lookups are nested, so each runs only if the one before it succeeded. rootView must
    * be a RelativeLayout for the final cast, and any view found under an id but of the wrong class
    * fails its cast with ClassCastException.
    */
   public static CutRangeBinding bind(View rootView) {
      int id = ViewIds.leadingIcon;
      AppCompatImageView leftHandle = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (leftHandle != null) {
         id = ViewIds.trailingView;
         AppCompatImageView rightHandle = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
         if (rightHandle != null) {
            id = ViewIds.centerIcon;
            AppCompatImageView centerIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (centerIcon != null) {
               id = ViewIds.cutRangeView;
               CutRangeView cutRangeView = (CutRangeView)ViewBindings.findChildViewById(rootView, id);
               if (cutRangeView != null) {
                  id = ViewIds.cutPreviewContainer;
                  RelativeLayout previewContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                  if (previewContainer != null) {
                     id = ViewIds.cutToolbar;
                     LinearLayoutCompat toolbar = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                     if (toolbar != null) {
                        id = ViewIds.labelStart;
                        AppCompatTextView labelStart = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                        if (labelStart != null) {
                           id = ViewIds.labelEnd;
                           AppCompatTextView labelEnd = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                           if (labelEnd != null) {
                              id = ViewIds.labelDuration;
                              AppCompatTextView labelDuration = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                              if (labelDuration != null) {
                                 id = ViewIds.labelHint;
                                 AppCompatTextView labelHint = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                 if (labelHint != null) {
                                    return new CutRangeBinding((RelativeLayout)rootView, leftHandle, rightHandle, centerIcon, cutRangeView, previewContainer, toolbar, labelStart, labelEnd, labelDuration, labelHint);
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

      // For example, if labelStart and every view after it are absent, the chain stops at
      // labelStart. id then equals ViewIds.labelStart, and the message ends with that resource's
      // full name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static CutRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the returned view is the layout root that bind expects. When
      // attachToParent is true the root is added to parent afterwards, and parent must then be
      // non-null.
      View root = inflater.inflate(LayoutIds.cutRange, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
