/*
 * Gathers typed references to the toolbar item layout's RelativeLayout root and six required
 * children: an icon, an action button, a content layout, two labels and a badge. inflate builds
 * the tree from LayoutIds.toolbarItem and passes its root to bind. bind resolves the children by
 * id in that order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarItemBinding {
   public final RelativeLayout rootLayout;
   public final AppCompatImageView iconView;
   public final AppCompatButton actionButton;
   public final RelativeLayout contentLayout;
   public final AppCompatTextView titleView;
   public final AppCompatTextView subtitleView;
   public final AppCompatImageView badgeView;

   public ToolbarItemBinding(RelativeLayout rootLayout, AppCompatImageView iconView, AppCompatButton actionButton, RelativeLayout contentLayout, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView badgeView) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.badgeView = badgeView;
   }

   public RelativeLayout getRootLayout() {
      return this.rootLayout;
   }

   /**
    * Six nested lookups, each run only if the one before it succeeded. rootView must be a
    * RelativeLayout for the final cast, and a found view of the wrong class throws
    * ClassCastException.
    */
   public static ToolbarItemBinding bind(View rootView) {
      int id = ViewIds.toolbarIcon;
      AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
      if (iconView != null) {
         id = ViewIds.toolbarActionButton;
         AppCompatButton actionButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
         if (actionButton != null) {
            id = ViewIds.toolbarContent;
            RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
               // titleView and subtitleView are looked up from the root, not from contentLayout,
               // so they are found anywhere beneath the root.
               id = ViewIds.toolbarTitle;
               AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
               if (titleView != null) {
                  id = ViewIds.toolbarSubtitle;
                  AppCompatTextView subtitleView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                  if (subtitleView != null) {
                     id = ViewIds.toolbarBadge;
                     AppCompatImageView badgeView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                     if (badgeView != null) {
                        return new ToolbarItemBinding((RelativeLayout)rootView, iconView, actionButton, contentLayout, titleView, subtitleView, badgeView);
                     }
                  }
               }
            }
         }
      }

      // For example, with the icon, button and content layout found but the title missing, id
      // equals ViewIds.toolbarTitle and the message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ToolbarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind receives the layout root. parent must be non-null when
      // attachToParent is true.
      View root = inflater.inflate(LayoutIds.toolbarItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
