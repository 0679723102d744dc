/*
 * Shows a dialog where the user picks an export format (GIF or MP4), a resolution and a frame rate
 * from three slide-in panels, each holding a horizontal list. It shows an estimated output size
 * and passes the final choice to an ExportCallback. The three selected* fields are shared state:
 * the list callbacks read them to label and highlight items, write them on a tap, and then refresh
 * the summary texts and the size estimate. onCreate must run first, because every other method
 * goes through binding and throws while it is unset. A main-thread handler hides any open panel
 * 3200 ms after it was opened, unless another click cancels that timer first.
 */
package app.export2;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainEditorBinding;
import app.resources6.StringIds;
import app.resources6.StyleIds;
import app.resources6.ViewIds;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One onClick serves all five buttons, telling them apart by view id.
 */
public final class ExportSettingsDialog extends AppCompatDialog implements View.OnClickListener {

   /**
    * Set only by onCreate; each read below throws an uninitialized-property exception while it is
    * still null.
    */
   public MainEditorBinding binding;
   /**
    * Receives the final choice, and is asked for the size estimate and the duration limit.
    */
   public final ExportCallback export;
   public ExportAdapter resolutionAdapter;
   /**
    * Message code (100) that schedules the panel auto-hide on handler; onClick and dismiss remove
    * it by the same code.
    */
   public final int HIDE;
   /**
    * LinkedHashMap keeps insertion order, so res lists 480p, 720p, 1080p, 2k and 4k in that order,
    * and the map also supplies each size's label.
    */
   public final LinkedHashMap<Size, String> resolutions;
   /**
    * Resolution items shown while the format is MP4.
    */
   public final List<Size> res;
   /**
    * Reduced size set offered while the format is GIF.
    */
   public final LinkedHashMap<Size, String> smallResolutions;
   public final List<Size> smallRes;
   /**
    * Frame-rate labels for MP4; fpsList keeps the key order 24, 25, 30, 50, 60.
    */
   public final LinkedHashMap<Integer, String> framerates;
   public final List<Integer> fpsList;
   /**
    * GIF offers only 10 and 15 fps.
    */
   public final LinkedHashMap<Integer, String> gifFramerates;
   public final List<Integer> gifFpsList;
   public ExportAdapter formatAdapter;
   public final List<String> formats;
   /**
    * Defaults: MP4 at 1080p and 30 fps. The selected resolution and frame rate must be keys of the
    * maps for the current format, because the label lookups reject a missing key.
    */
   public String selectedFormat;
   public Size selectedResolution;
   public int selectedFramerate;
   /**
    * Pattern "#0.0" gives one decimal place and at least one integer digit, e.g. 0.04 becomes
    * "0.0" and 12.345 becomes "12.3".
    */
   public final DecimalFormat format;
   /**
    * Reused by updateSizeText, which clears it on each call.
    */
   public final StringBuilder text;
   /**
    * Runs on the main looper so hideAllPanels can touch views.
    */
   public final Handler handler;
   public ExportAdapter frameRateAdapter;

   public ExportSettingsDialog(Context context, ExportCallback exportConfigCallback) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(exportConfigCallback, "exportConfigCallback");
      this.export = exportConfigCallback;
      this.HIDE = 100;
      ResolutionPresets rp = ResolutionPresets.INSTANCE;
      this.resolutions = MapsKt.linkedMapOf(new Pair(rp.getVga(), "480p"), new Pair(rp.get720p(), "720p"), new Pair(rp.get1080p(), "1080p"), new Pair(rp.get1440p(), "2k"), new Pair(rp.get2160p(), "4k"));
      Set sizeKeys = this.resolutions.keySet();
      Intrinsics.checkNotNullExpressionValue(sizeKeys, "<get-keys>(...)");
      // Snapshot of the keys in map order; the adapters receive these lists, not the maps.
      this.res = CollectionsKt.toList(sizeKeys);

      this.smallResolutions = MapsKt.linkedMapOf(new Pair(rp.get240p(), "240p"), new Pair(rp.get360p(), "360p"), new Pair(rp.get480p(), "480p"));
      sizeKeys = this.smallResolutions.keySet();
      Intrinsics.checkNotNullExpressionValue(sizeKeys, "<get-keys>(...)");
      this.smallRes = CollectionsKt.toList(sizeKeys);

      this.framerates = MapsKt.linkedMapOf(new Pair(24, "24 fps"), new Pair(25, "25 fps"), new Pair(30, "30 fps"), new Pair(50, "50 fps"), new Pair(60, "60 fps"));
      Set frameRateKeys = this.framerates.keySet();
      Intrinsics.checkNotNullExpressionValue(frameRateKeys, "<get-keys>(...)");
      this.fpsList = CollectionsKt.toList(frameRateKeys);

      this.gifFramerates = MapsKt.linkedMapOf(new Pair(10, "10 fps"), new Pair(15, "15 fps"));
      frameRateKeys = this.gifFramerates.keySet();
      Intrinsics.checkNotNullExpressionValue(frameRateKeys, "<get-keys>(...)");
      this.gifFpsList = CollectionsKt.toList(frameRateKeys);

      this.formats = CollectionsKt.listOf("GIF", "MP4");
      this.selectedFormat = "MP4";
      this.selectedResolution = rp.get1080p();
      this.selectedFramerate = 30;
      this.format = new DecimalFormat("#0.0");
      this.text = new StringBuilder();

      // Returns true for every message, and acts only on HIDE.
      this.handler = new Handler(Looper.getMainLooper(), (Handler.Callback) new Handler.Callback() {
         @Override
         public boolean handleMessage(Message it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (it.what == HIDE) {
               hideAllPanels();
            }
            return true;
         }
      });
   }

   /**
    * Hides open panels, then drops any pending HIDE so the auto-hide cannot fire after the dialog
    * is gone; it reads binding, so it relies on onCreate having run.
    */
   @Override
   public void dismiss() {
      this.hideAllPanels();
      this.handler.removeMessages(this.HIDE);
      super.dismiss();
   }

   /**
    * Slides the format button back to its resting offset and the panel out by one button width,
    * then sets the panel to GONE 200 ms later so the slide can still be seen.
    */
   public final void hideFormatPanel(MainEditorBinding views) {
      views.formatButton.animate().translationX(0.0F).start();
      views.formatPanel.animate().translationX((float) views.formatButton.getWidth()).start();
      View panel = views.formatPanel;
      Runnable hideTask;
      hideTask = new Runnable() {
         public final void run() {
            views.formatPanel.setVisibility(8);
         }
      };
      panel.postDelayed(hideTask, 200L);
   }

   /**
    * Same slide-out and delayed GONE as the format panel, applied to the frame-rate button and
    * panel.
    */
   public final void hideFrameRatePanel(MainEditorBinding views) {
      views.frameRateButton.animate().translationX(0.0F).start();
      views.frameRatePanel.animate().translationX((float) views.frameRateButton.getWidth()).start();
      View panel = (View) views.frameRatePanel;
      Runnable hideTask;
      hideTask = new Runnable() {
         public final void run() {
            views.frameRatePanel.setVisibility(8);
         }
      };
      panel.postDelayed(hideTask, 200L);
   }

   /**
    * Same slide-out and delayed GONE, applied to the resolution button and panel.
    */
   public final void hideResolutionPanel(MainEditorBinding views) {
      views.resolutionButton.animate().translationX(0.0F).start();
      views.resolutionPanel.animate().translationX((float) views.resolutionButton.getWidth()).start();
      View panel = (View) views.resolutionPanel;
      Runnable hideTask;
      hideTask = new Runnable() {
         public final void run() {
            views.resolutionPanel.setVisibility(8);
         }
      };
      panel.postDelayed(hideTask, 200L);
   }

   /**
    * Only panels that are currently VISIBLE (0) are animated out, so hidden panels do not replay
    * the slide; the handler's HIDE message lands here.
    */
   public final void hideAllPanels() {
      MainEditorBinding views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      if (views.resolutionPanel.getVisibility() == 0) {
         this.hideResolutionPanel(views);
      }

      if (views.frameRatePanel.getVisibility() == 0) {
         this.hideFrameRatePanel(views);
      }

      if (views.formatPanel.getVisibility() == 0) {
         this.hideFormatPanel(views);
      }

   }

   /**
    * Builds the format adapter, whose callback resets the resolution and frame-rate lists when the
    * format changes, and attaches it to formatList; binding must already be set.
    */
   public final void setupFormatList() {
      this.formatAdapter = new ExportAdapter(new FormatDiffCallback(), new SelectorCallback<String>() {
         @Override
         public String getLabel(String item) {
            Intrinsics.checkNotNullParameter(item, "item");
            return item;
         }

         @Override
         public boolean isSelected(String item) {
            Intrinsics.checkNotNullParameter(item, "item");
            return Intrinsics.areEqual(ExportSettingsDialog.this.selectedFormat, item);
         }

         @Override
         public void onSelected(String item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ListAdapter countSource;
            // GIF is refused when getDurationLimit() divided by 1000 exceeds 60000: 61,000,000
            // gives 61000, so an alert shows and no selection state changes, while 60,000,000
            // gives exactly 60000 and passes.
            if (Intrinsics.areEqual(item, "GIF") && ExportSettingsDialog.this.export.getDurationLimit() / (long) 1000 > 60000L) {
               AlertDialog.Builder builder = new AlertDialog.Builder(ExportSettingsDialog.this.getContext(), StyleIds.AlertDialogTheme);
               builder.setTitle(StringIds.gif_too_long_title);
               builder.setMessage(StringIds.gif_too_long_message);
               builder.setPositiveButton(17039370, null);
               builder.create().show();
            } else {
               // Resets happen only on a real change, so tapping the current format keeps the
               // chosen resolution and frame rate.
               if (!Intrinsics.areEqual(ExportSettingsDialog.this.selectedFormat, item)) {
                  ListAdapter adapter;
                  if (Intrinsics.areEqual(item, "MP4")) {
                     // Switching to MP4 restores 1080p at 30 fps with the full lists; both values
                     // are keys of resolutions and framerates, so the label lookups below find
                     // them.
                     ExportSettingsDialog.this.selectedResolution = ResolutionPresets.INSTANCE.get1080p();
                     ExportSettingsDialog.this.selectedFramerate = 30;
                     adapter = ExportSettingsDialog.this.resolutionAdapter;
                     if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resolutionAdapter");
                        adapter = null;
                     }

                     adapter.submitList(ExportSettingsDialog.this.res);
                     adapter = ExportSettingsDialog.this.frameRateAdapter;
                     if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameRateAdapter");
                        adapter = null;
                     }

                     adapter.submitList(ExportSettingsDialog.this.fpsList);
                     MainEditorBinding views = ExportSettingsDialog.this.binding;
                     if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        views = null;
                     }

                     // Summary labels come from the MP4 maps to match the lists just submitted.
                     views.resolutionText.setText((CharSequence) ExportSettingsDialog.this.resolutions.get(ExportSettingsDialog.this.selectedResolution));
                     views = ExportSettingsDialog.this.binding;
                     if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        views = null;
                     }

                     views.frameRateText.setText((CharSequence) ExportSettingsDialog.this.framerates.get(ExportSettingsDialog.this.selectedFramerate));
                  } else if (Intrinsics.areEqual(item, "GIF")) {
                     // Switching to GIF picks 360p at 15 fps; both must stay keys of
                     // smallResolutions and gifFramerates, or the GIF label lookups fail.
                     ExportSettingsDialog.this.selectedResolution = ResolutionPresets.INSTANCE.get360p();
                     ExportSettingsDialog.this.selectedFramerate = 15;
                     adapter = ExportSettingsDialog.this.resolutionAdapter;
                     if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resolutionAdapter");
                        adapter = null;
                     }

                     // The resolution and frame-rate lists are swapped for the GIF sets; their
                     // labels come from getLabel, which chooses its map through isGifFormat.
                     adapter.submitList(ExportSettingsDialog.this.smallRes);
                     adapter = ExportSettingsDialog.this.frameRateAdapter;
                     if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameRateAdapter");
                        adapter = null;
                     }

                     adapter.submitList(ExportSettingsDialog.this.gifFpsList);
                     MainEditorBinding views = ExportSettingsDialog.this.binding;
                     if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        views = null;
                     }

                     views.resolutionText.setText((CharSequence) ExportSettingsDialog.this.smallResolutions.get(ExportSettingsDialog.this.selectedResolution));
                     views = ExportSettingsDialog.this.binding;
                     if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        views = null;
                     }

                     views.frameRateText.setText((CharSequence) ExportSettingsDialog.this.gifFramerates.get(ExportSettingsDialog.this.selectedFramerate));
                  }
               }

               // Stored even when unchanged, then the label, highlight, panel and size estimate
               // are refreshed.
               ExportSettingsDialog.this.selectedFormat = item;
               MainEditorBinding views = ExportSettingsDialog.this.binding;
               if (views == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  views = null;
               }

               views.formatText.setText(item);
               RecyclerView.Adapter changedAdapter = ExportSettingsDialog.this.formatAdapter;
               if (changedAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("formatAdapter");
                  changedAdapter = null;
               }

               countSource = ExportSettingsDialog.this.formatAdapter;
               if (countSource == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("formatAdapter");
                  countSource = null;
               }

               // Rebinds every row so isSelected moves the highlight from the old format to the
               // new one.
               changedAdapter.notifyItemRangeChanged(0, countSource.getItemCount());
               ExportSettingsDialog.this.hideFormatPanel(views);
               // The estimate depends on all three selections, so it is recomputed after any of
               // them changes.
               ExportSettingsDialog.this.updateSizeText();
            }

         }
      });
      MainEditorBinding views = this.binding;
      ListAdapter adapter;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      // Orientation 0 is horizontal, and false keeps left-to-right order.
      views.formatList.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
      views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      RecyclerView list = views.formatList;
      adapter = this.formatAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("formatAdapter");
         adapter = null;
      }

      list.setAdapter(adapter);
      adapter = this.formatAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("formatAdapter");
         adapter = null;
      }

      // Items appear as GIF, then MP4.
      adapter.submitList(this.formats);
   }

   /**
    * Builds the frame-rate adapter, starting with the MP4 rates to match the default format;
    * binding must already be set.
    */
   public final void setupFrameRateList() {
      this.frameRateAdapter = new ExportAdapter(new FrameRateDiffCallback(), new SelectorCallback<Integer>() {
         @Override
         public String getLabel(Integer item) {
            // The map follows the current format, and checkNotNull throws for a rate missing from
            // it, e.g. 30 while GIF is selected.
            LinkedHashMap<Integer, String> labels = ExportSettingsDialog.this.isGifFormat() ? ExportSettingsDialog.this.gifFramerates : ExportSettingsDialog.this.framerates;
            Object label = labels.get(item);
            Intrinsics.checkNotNull(label);
            return (String) label;
         }

         @Override
         public boolean isSelected(Integer item) {
            // Compares by value, because item is unboxed to int.
            return ExportSettingsDialog.this.selectedFramerate == item;
         }

         @Override
         public void onSelected(Integer item) {
            // The tap updates the selection first, so the label, the highlight and the size
            // estimate below all see the new rate.
            ExportSettingsDialog.this.selectedFramerate = item;
            MainEditorBinding views = ExportSettingsDialog.this.binding;
            ListAdapter countSource;
            Object label;
            TextView frameRateText;
            if (views == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               views = null;
            }

            // Label is taken from the map of the active format and must be present, as in
            // getLabel.
            if (ExportSettingsDialog.this.isGifFormat()) {
               frameRateText = views.frameRateText;
               label = ExportSettingsDialog.this.gifFramerates.get(item);
               Intrinsics.checkNotNull(label);
               frameRateText.setText((CharSequence) label);
            } else {
               frameRateText = views.frameRateText;
               label = ExportSettingsDialog.this.framerates.get(item);
               Intrinsics.checkNotNull(label);
               frameRateText.setText((CharSequence) label);
            }

            RecyclerView.Adapter changedAdapter = ExportSettingsDialog.this.frameRateAdapter;
            if (changedAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("frameRateAdapter");
               changedAdapter = null;
            }

            countSource = ExportSettingsDialog.this.frameRateAdapter;
            if (countSource == null) {
               Intrinsics.throwUninitializedPropertyAccessException("frameRateAdapter");
               countSource = null;
            }

            // Rebinds every row so only the tapped rate stays highlighted.
            changedAdapter.notifyItemRangeChanged(0, countSource.getItemCount());
            ExportSettingsDialog.this.hideFrameRatePanel(views);
            ExportSettingsDialog.this.updateSizeText();
         }
      });
      MainEditorBinding views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      views.frameRateList.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
      views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      RecyclerView list = views.frameRateList;
      ListAdapter adapter = this.frameRateAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("frameRateAdapter");
         adapter = null;
      }

      list.setAdapter(adapter);
      adapter = this.frameRateAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("frameRateAdapter");
         adapter = null;
      }

      adapter.submitList(this.fpsList);
   }

   /**
    * Builds the resolution adapter, starting with the MP4 sizes to match the default format;
    * binding must already be set.
    */
   public final void setupResolutionList() {
      this.resolutionAdapter = new ExportAdapter(new SizeDiffCallback(), new SelectorCallback<Size>() {
         @Override
         public String getLabel(Size item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Uses smallResolutions under GIF and resolutions otherwise; a size absent from the
            // chosen map throws through checkNotNull.
            LinkedHashMap<Size, String> labels = ExportSettingsDialog.this.isGifFormat() ? ExportSettingsDialog.this.smallResolutions : ExportSettingsDialog.this.resolutions;
            Object label = labels.get(item);
            Intrinsics.checkNotNull(label);
            return (String) label;
         }

         @Override
         public boolean isSelected(Size item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Matches on width and height rather than on object identity, so two distinct 640x480
            // objects both count as selected.
            return ExportSettingsDialog.this.selectedResolution.getWidth() == item.getWidth() && ExportSettingsDialog.this.selectedResolution.getHeight() == item.getHeight();
         }

         @Override
         public void onSelected(Size item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The selection is stored before the label, the highlight and the estimate are
            // refreshed.
            ExportSettingsDialog.this.selectedResolution = item;
            MainEditorBinding views = ExportSettingsDialog.this.binding;
            ListAdapter countSource;
            Object label;
            TextView resolutionText;
            if (views == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               views = null;
            }

            // The summary label comes from the map of the active format and must exist there.
            if (ExportSettingsDialog.this.isGifFormat()) {
               resolutionText = views.resolutionText;
               label = ExportSettingsDialog.this.smallResolutions.get(item);
               Intrinsics.checkNotNull(label);
               resolutionText.setText((CharSequence) label);
            } else {
               resolutionText = views.resolutionText;
               label = ExportSettingsDialog.this.resolutions.get(item);
               Intrinsics.checkNotNull(label);
               resolutionText.setText((CharSequence) label);
            }

            RecyclerView.Adapter changedAdapter = ExportSettingsDialog.this.resolutionAdapter;
            if (changedAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("resolutionAdapter");
               changedAdapter = null;
            }

            countSource = ExportSettingsDialog.this.resolutionAdapter;
            if (countSource == null) {
               Intrinsics.throwUninitializedPropertyAccessException("resolutionAdapter");
               countSource = null;
            }

            // Rebinds every row so the highlight moves to the tapped size.
            changedAdapter.notifyItemRangeChanged(0, countSource.getItemCount());
            ExportSettingsDialog.this.hideResolutionPanel(views);
            ExportSettingsDialog.this.updateSizeText();
         }
      });
      MainEditorBinding views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      views.resolutionList.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
      views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      RecyclerView list = views.resolutionList;
      ListAdapter adapter = this.resolutionAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("resolutionAdapter");
         adapter = null;
      }

      list.setAdapter(adapter);
      adapter = this.resolutionAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("resolutionAdapter");
         adapter = null;
      }

      adapter.submitList(this.res);
   }

   /**
    * TextUtils.equals tolerates null, giving false, rather than throwing.
    */
   public final boolean isGifFormat() {
      return TextUtils.equals((CharSequence)"GIF", (CharSequence)this.selectedFormat);
   }

   /**
    * Asks the callback for a byte estimate of the current selection and shows it as mebibytes with
    * one decimal, e.g. 15,728,640 bytes / 1024 / 1024 = 15.0 shows as "15.0 M".
    */
   public final void updateSizeText() {
      long sizeBytes = this.export.estimateSizeBytes(this.selectedResolution, this.selectedFramerate, this.selectedFormat);
      // Clearing first stops the new figure from being appended after the previous one.
      StringsKt.clear(this.text);
      StringBuilder builder = this.text;
      String megabytes = this.format.format((Float) (float) ((float) sizeBytes / 1024.0F / 1024.0F));
      builder.append(megabytes);
      this.text.append(" M");
      MainEditorBinding views = this.binding;
      if (views == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      }

      views.sizeText.setText((CharSequence)this.text.toString());
   }

   @Override
   public void onClick(View v) {
      // Any click first cancels a pending auto-hide; the panel buttons then schedule a new one, so
      // the 3200 ms countdown restarts on each panel open.
      this.handler.removeMessages(this.HIDE);
      MainEditorBinding views;
      if (!(v != null && v.getId() == ViewIds.resolution_button)) {
         if (!(v != null && v.getId() == ViewIds.frame_rate_button)) {
            if (!(v != null && v.getId() == ViewIds.format_button)) {
               // Cancel only dismisses, and a null view or an id not matched here does nothing
               // beyond the cancelled timer.
               if (!(v != null && v.getId() == ViewIds.cancel_button)) {
                  // The current selection is handed to startExport before the dialog closes.
                  if (v != null && v.getId() == ViewIds.export_button) {
                     this.export.startExport(this.selectedResolution, this.selectedFramerate, this.selectedFormat);
                     this.dismiss();
                  }
               } else {
                  this.dismiss();
               }
            } else {
               views = this.binding;
               if (views == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  views = null;
               }

               // The other two panels are closed first, so at most one panel slides in at a time.
               if (views.resolutionPanel.getVisibility() == 0) {
                  this.hideResolutionPanel(views);
               }

               if (views.frameRatePanel.getVisibility() == 0) {
                  this.hideFrameRatePanel(views);
               }

               // The button slides left by its own width while the panel becomes VISIBLE, starts
               // one button width to the right, and animates to 0, which slides it into the
               // button's place.
               views.formatButton.animate().translationX((float)(-views.formatButton.getWidth())).start();
               views.formatPanel.setVisibility(0);
               views.formatPanel.setTranslationX((float)views.formatButton.getWidth());
               views.formatPanel.animate().translationX(0.0F).start();
               // Schedules the HIDE message, which closes the panel after 3200 ms unless another
               // click cancels it.
               this.handler.sendEmptyMessageDelayed(this.HIDE, 3200L);
            }
         } else {
            views = this.binding;
            if (views == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               views = null;
            }

            // Reopening while this panel is already visible replays the slide-in, because nothing
            // here toggles it shut.
            if (views.formatPanel.getVisibility() == 0) {
               this.hideFormatPanel(views);
            }

            if (views.resolutionPanel.getVisibility() == 0) {
               this.hideResolutionPanel(views);
            }

            views.frameRateButton.animate().translationX((float)(-views.frameRateButton.getWidth())).start();
            views.frameRatePanel.setVisibility(0);
            views.frameRatePanel.setTranslationX((float)views.frameRateButton.getWidth());
            views.frameRatePanel.animate().translationX(0.0F).start();
            // Same auto-hide as the other panels.
            this.handler.sendEmptyMessageDelayed(this.HIDE, 3200L);
         }

      } else {
         views = this.binding;
         if (views == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            views = null;
         }

         if (views.frameRatePanel.getVisibility() == 0) {
            this.hideFrameRatePanel(views);
         }

         if (views.formatPanel.getVisibility() == 0) {
           this.hideFormatPanel(views);
         }

         // Same slide-in as the format panel, applied to the resolution controls.
         views.resolutionButton.animate().translationX((float) (-views.resolutionButton.getWidth())).start();
         views.resolutionPanel.setVisibility(0);
         views.resolutionPanel.setTranslationX((float) views.resolutionButton.getWidth());
         views.resolutionPanel.animate().translationX(0.0F).start();
         this.handler.sendEmptyMessageDelayed(this.HIDE, 3200L);
      }

   }


   /**
    * Inflates the layout, wires the five buttons to onClick, builds the three lists and fills the
    * summary texts for the MP4 defaults; binding is set before any step that reads it.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      // With a null parent and attachToRoot false, the root is attached by setContentView below.
      this.binding = MainEditorBinding.inflate(inflater, null, false);
      MainEditorBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
       binding = null;
      }
      this.setContentView(binding.getRoot());
      MainEditorBinding current = this.binding;
      MainEditorBinding views;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      } else {
         views = current;
      }

      views.resolutionButton.setOnClickListener(this);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      } else {
         views = current;
      }

      views.frameRateButton.setOnClickListener(this);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      } else {
         views = current;
      }

      views.formatButton.setOnClickListener(this);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      } else {
         views = current;
      }

      views.cancelButton.setOnClickListener(this);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         views = null;
      } else {
         views = current;
      }

      views.exportButton.setOnClickListener(this);
      // All three adapters exist after these calls, so the format callback later finds
      // resolutionAdapter and frameRateAdapter set.
      this.setupFrameRateList();
      this.setupResolutionList();
      this.setupFormatList();
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // The MP4 maps are used because selectedFormat starts as MP4.
      current.resolutionText.setText((CharSequence)this.resolutions.get(this.selectedResolution));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.frameRateText.setText((CharSequence)this.framerates.get(this.selectedFramerate));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.formatText.setText((CharSequence)this.selectedFormat);
      // Shows the estimate for the defaults before any user choice.
      this.updateSizeText();
   }

   /**
    * Supplies the dialog with its size estimates and duration limit, and receives the confirmed
    * settings.
    */
   public interface ExportCallback
   {
      /**
       * Called once per export click with the selection current at that moment.
       */
      void startExport(Size size, int frameRate, String format);

      /**
       * Called after every selection change and once in onCreate.
       */
      long estimateSizeBytes(Size size, int frameRate, String format);

      /**
       * Read only when GIF is tapped, to decide whether GIF is refused.
       */
      long getDurationLimit();
   }

}
