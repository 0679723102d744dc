/*
 * Wraps a layout whose root is itself an AppCompatImageView. bind looks up no ids: it casts the
 * root and stores it in both fields, so rootView and imageView are the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.LayoutIds;

public final class ImageViewBinding {
   public final AppCompatImageView rootView;
   public final AppCompatImageView imageView;

   public ImageViewBinding(AppCompatImageView rootView, AppCompatImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   public AppCompatImageView getRootView() {
      return this.rootView;
   }

   public static ImageViewBinding bind(View rootView) {
      // A null root fails here with a NullPointerException whose message is rootView. A root of
      // any other class fails at the cast below with ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         AppCompatImageView imageView = (AppCompatImageView)rootView;
         return new ImageViewBinding(imageView, imageView);
      }
   }

   public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.imageItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
