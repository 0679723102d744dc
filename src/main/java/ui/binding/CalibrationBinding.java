/*
 * Gathers typed references to the calibration layout's LinearLayoutCompat root and its three
 * required children, exposed as public final fields. inflate builds the tree from
 * LayoutIds.calibration and hands the new root to bind. bind looks each child up by id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.fenvaro.slideshow.editor.ui.widget.CenterSelectRecyclerView;
import com.fenvaro.slideshow.editor.ui.widget.calibration.CalibrationView;
import androidx.viewbinding.ViewBindings;

public final class CalibrationBinding {
   public final LinearLayoutCompat rootLayout;
   public final CalibrationView calibrationView;
   public final CenterSelectRecyclerView valueList;
   public final AppCompatTextView valueLabel;

   public CalibrationBinding(LinearLayoutCompat rootLayout, CalibrationView calibrationView, CenterSelectRecyclerView valueList, AppCompatTextView valueLabel) {
      this.rootLayout = rootLayout;
      this.calibrationView = calibrationView;
      this.valueList = valueList;
      this.valueLabel = valueLabel;
   }

   public LinearLayoutCompat getRootLayout() {
      return this.rootLayout;
   }

   /**
    * rootView must be a LinearLayoutCompat, since the success path casts it. The id lookups search
    * beneath the root, not the root itself.
    */
   public static CalibrationBinding bind(View rootView) {
      int id = ViewIds.calibrationView;
      CalibrationView calibrationView = (CalibrationView)ViewBindings.findChildViewById(rootView, id);
      if (calibrationView != null) {
         id = ViewIds.valueList;
         CenterSelectRecyclerView valueList = (CenterSelectRecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (valueList != null) {
            id = ViewIds.valueLabel;
            AppCompatTextView valueLabel = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (valueLabel != null) {
               return new CalibrationBinding((LinearLayoutCompat)rootView, calibrationView, valueList, valueLabel);
            }
         }
      }

      // id still holds the last id tried, so with calibrationView present but valueList absent the
      // message names ViewIds.valueList.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static CalibrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false still lets parent supply layout params, and keeps the returned view the
      // inflated root rather than parent. parent must be non-null when attachToParent is true, or
      // addView throws.
      View root = inflater.inflate(LayoutIds.calibration, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

}
