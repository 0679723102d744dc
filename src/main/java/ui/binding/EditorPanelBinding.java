/*
 * Gathers typed references to the editor panel layout: a RelativeLayout root and 23 required
 * children. These cover its header, side panels, action icons and buttons, three lists with their
 * containers, and four text labels. inflate builds the tree from LayoutIds.editorPanel and passes
 * its root to bind. bind resolves every child by id in field order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Callers reach the views
 * through the public final fields; the binding holds no other state and does no setup on the
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class EditorPanelBinding {
   /**
    * The root view that bind received, cast to RelativeLayout. getRootLayout returns this same
    * object.
    */
   public final RelativeLayout rootLayout;
   public final LinearLayoutCompat headerBar;
   public final AppCompatTextView headerTitleView;
   public final FrameLayout topContainer;
   public final RelativeLayout leftPanel;
   public final FrameLayout centerContainer;
   public final RelativeLayout rightPanel;
   public final AppCompatImageView playIcon;
   public final AppCompatImageView undoIcon;
   public final AppCompatImageView redoIcon;
   /**
    * Both buttons are typed AppCompatButton, so the layout must declare that class or a subclass
    * under ViewIds.cancelButton and ViewIds.confirmButton. Otherwise bind's casts fail.
    */
   public final AppCompatButton cancelButton;
   public final AppCompatButton confirmButton;
   public final FrameLayout overlayFrame;
   public final RelativeLayout bottomPanel;
   /**
    * Each list and its container are looked up under separate ids, and the binding does not check
    * that a list sits inside its container. Nothing here sets adapters or layout managers on the
    * lists.
    */
   public final RecyclerView trackList;
   public final RelativeLayout trackContainer;
   public final RecyclerView effectList;
   public final RelativeLayout effectContainer;
   public final RecyclerView stickerList;
   public final RelativeLayout stickerContainer;
   /**
    * The four labels come from ViewIds.timeStart, timeEnd, timeCurrent and hint. The field names
    * add a View suffix that the ids lack.
    */
   public final AppCompatTextView timeStartView;
   public final AppCompatTextView timeEndView;
   public final AppCompatTextView timeCurrentView;
   public final AppCompatTextView hintView;

   /**
    * Takes the 24 views in field order and stores them unchecked. Only bind guarantees non-null
    * arguments, so code calling this directly must pass real views or later field reads may hit
    * null.
    */
   public EditorPanelBinding(RelativeLayout rootLayout, LinearLayoutCompat headerBar, AppCompatTextView headerTitleView, FrameLayout topContainer, RelativeLayout leftPanel, FrameLayout centerContainer, RelativeLayout rightPanel, AppCompatImageView playIcon, AppCompatImageView undoIcon, AppCompatImageView redoIcon, AppCompatButton cancelButton, AppCompatButton confirmButton, FrameLayout overlayFrame, RelativeLayout bottomPanel, RecyclerView trackList, RelativeLayout trackContainer, RecyclerView effectList, RelativeLayout effectContainer, RecyclerView stickerList, RelativeLayout stickerContainer, AppCompatTextView timeStartView, AppCompatTextView timeEndView, AppCompatTextView timeCurrentView, AppCompatTextView hintView) {
      this.rootLayout = rootLayout;
      this.headerBar = headerBar;
      this.headerTitleView = headerTitleView;
      this.topContainer = topContainer;
      this.leftPanel = leftPanel;
      this.centerContainer = centerContainer;
      this.rightPanel = rightPanel;
      this.playIcon = playIcon;
      this.undoIcon = undoIcon;
      this.redoIcon = redoIcon;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
      this.overlayFrame = overlayFrame;
      this.bottomPanel = bottomPanel;
      this.trackList = trackList;
      this.trackContainer = trackContainer;
      this.effectList = effectList;
      this.effectContainer = effectContainer;
      this.stickerList = stickerList;
      this.stickerContainer = stickerContainer;
      this.timeStartView = timeStartView;
      this.timeEndView = timeEndView;
      this.timeCurrentView = timeCurrentView;
      this.hintView = hintView;
   }

   /**
    * Returns the rootLayout field, the same view that was passed to bind or produced by inflate.
    */
   public RelativeLayout getRootLayout() {
      return this.rootLayout;
   }

   /**
    * Runs 23 lookups, each nested under the success of the one before, so the search stops at the
    * first missing view. rootView must be a RelativeLayout for the final cast. The lookups search
    * its descendants, so the root's own id is never matched.
    */
   public static EditorPanelBinding bind(View rootView) {
      int id = ViewIds.headerBar;
      // Each result is cast to its declared widget type. A view that exists under the id but is of
      // another class throws ClassCastException instead of reaching the missing-view message.
      LinearLayoutCompat headerBar = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
      if (headerBar != null) {
         id = ViewIds.headerTitle;
         AppCompatTextView headerTitleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
         if (headerTitleView != null) {
            id = ViewIds.topContainer;
            FrameLayout topContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (topContainer != null) {
               id = ViewIds.leftPanel;
               RelativeLayout leftPanel = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
               if (leftPanel != null) {
                  id = ViewIds.centerContainer;
                  FrameLayout centerContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                  if (centerContainer != null) {
                     id = ViewIds.rightPanel;
                     RelativeLayout rightPanel = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                     if (rightPanel != null) {
                        // No listeners are set here on these icons or on the buttons below;
                        // callers attach them through the fields.
                        id = ViewIds.playIcon;
                        AppCompatImageView playIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                        if (playIcon != null) {
                           id = ViewIds.undoIcon;
                           AppCompatImageView undoIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                           if (undoIcon != null) {
                              id = ViewIds.redoIcon;
                              AppCompatImageView redoIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                              if (redoIcon != null) {
                                 id = ViewIds.cancelButton;
                                 AppCompatButton cancelButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                                 if (cancelButton != null) {
                                    id = ViewIds.confirmButton;
                                    AppCompatButton confirmButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                                    if (confirmButton != null) {
                                       id = ViewIds.overlayFrame;
                                       FrameLayout overlayFrame = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                       if (overlayFrame != null) {
                                          id = ViewIds.bottomPanel;
                                          RelativeLayout bottomPanel = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                          if (bottomPanel != null) {
                                             id = ViewIds.trackList;
                                             // Each list is checked before its container, so if
                                             // both trackList and trackContainer are missing, the
                                             // error names trackList.
                                             RecyclerView trackList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                             if (trackList != null) {
                                                id = ViewIds.trackContainer;
                                                RelativeLayout trackContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (trackContainer != null) {
                                                   id = ViewIds.effectList;
                                                   RecyclerView effectList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                   if (effectList != null) {
                                                      id = ViewIds.effectContainer;
                                                      RelativeLayout effectContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                      if (effectContainer != null) {
                                                         id = ViewIds.stickerList;
                                                         RecyclerView stickerList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                         if (stickerList != null) {
                                                            id = ViewIds.stickerContainer;
                                                            RelativeLayout stickerContainer = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if (stickerContainer != null) {
                                                               // The four label lookups come last, so a missing
                                                               // label is reported only after all 19 views before
                                                               // it have been found.
                                                               id = ViewIds.timeStart;
                                                               AppCompatTextView timeStartView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                               if (timeStartView != null) {
                                                                  id = ViewIds.timeEnd;
                                                                  AppCompatTextView timeEndView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                  if (timeEndView != null) {
                                                                     id = ViewIds.timeCurrent;
                                                                     AppCompatTextView timeCurrentView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                     if (timeCurrentView != null) {
                                                                        id = ViewIds.hint;
                                                                        AppCompatTextView hintView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (hintView != null) {
                                                                           // Reached only when all 23 lookups returned non-null
                                                                           // views. rootView is passed as rootLayout, so it is
                                                                           // the same object the caller supplied.
                                                                           return new EditorPanelBinding((RelativeLayout)rootView, headerBar, headerTitleView, topContainer, leftPanel, centerContainer, rightPanel, playIcon, undoIcon, redoIcon, cancelButton, confirmButton, overlayFrame, bottomPanel, trackList, trackContainer, effectList, effectContainer, stickerList, stickerContainer, timeStartView, timeEndView, timeCurrentView, hintView);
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

      // id still holds the last id tried. With everything up to overlayFrame present and
      // bottomPanel absent, id equals ViewIds.bottomPanel and the message ends with that
      // resource's full name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static EditorPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the returned view is the layout root rather than parent. When
      // attachToParent is true the root is added to parent afterwards, and parent must then be
      // non-null or addView throws.
      View root = inflater.inflate(LayoutIds.editorPanel, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
