/*
 * Lets the user pick an export resolution, frame rate and format (GIF or MP4), shows an estimated
 * file size, and hands the choice to an ExportConfigCallback on confirm. The current choice lives
 * in the resolution, frameRate and format fields. Three horizontal lists, each an
 * ExportItemAdapter driven by a ValueHandler, read those fields to mark the selected row and write
 * them on tap. Picking GIF swaps the other two lists to their low key sets and resets both values,
 * and picking MP4 restores the full sets. Tapping a header slides its list panel in, and a delayed
 * Handler message slides any open panels back out after 3200 ms.
 */
package app.resolution;

import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;

import ui.binding.EditorPanelBinding;

import kotlin.text.StringsKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class ExportDialog extends AppCompatDialog implements View.OnClickListener {

  /**
   * Supplied by the caller: the dialog asks it for the clip duration and for size estimates, and
   * calls startExport when the confirm button is clicked.
   */
  public interface ExportConfigCallback {
    long getDurationMs();

    /**
     * Called after every change of resolution, frame rate or format; the result is treated as
     * bytes and shown in megabytes by updateFileSizeText.
     */
    long estimateSize(Size resolution, int frameRate, String format);

    void startExport(Size resolution, int frameRate, String format);
  }

  public final ExportConfigCallback exportConfig;
  /**
   * What code of the delayed auto-hide message; onClick and dismiss remove messages by this value
   * so at most one countdown is pending.
   */
  public final int refreshWhat = 100;
  /**
   * Ordered map from each MP4 resolution to its label; resolutionKeys keeps the same order for the
   * list, and label lookups throw if the current resolution is not a key of the map in use.
   */
  public final LinkedHashMap resolutionLabels;
  public final List resolutionKeys;
  /**
   * GIF counterpart of resolutionLabels; the GIF default of 360p must be one of its keys.
   */
  public final LinkedHashMap lowResolutionLabels;
  public final List lowResolutionKeys;
  /**
   * Keys are boxed Integers, so onCreate and selectFormat box frameRate with Integer.valueOf
   * before looking it up.
   */
  public final LinkedHashMap frameRateLabels;
  public final List frameRateKeys;
  public final LinkedHashMap lowFrameRateLabels;
  public final List lowFrameRateKeys;
  public final List formats;
  public EditorPanelBinding binding;
  public ExportItemAdapter resolutionAdapter;
  public ExportItemAdapter frameRateAdapter;
  public ExportItemAdapter formatAdapter;
  /**
   * Current choice, starting as MP4, 1080p and 30 fps; these must be keys of the MP4 maps because
   * onCreate labels them from those maps.
   */
  public String format;
  public Size resolution;
  public int frameRate;
  /**
   * The pattern #0.0 keeps one decimal and at least one integer digit, so 0.04 MB prints as 0.0.
   */
  public final DecimalFormat sizeFormat;
  /**
   * Reused for every size update and cleared before each write.
   */
  public final StringBuilder sizeBuilder;
  public final Handler handler;

  public ExportDialog(Context context, ExportConfigCallback exportConfigCallback) {
    super(context);
    this.exportConfig = exportConfigCallback;
    VideoSizes videoSizes = VideoSizes.INSTANCE;
    this.resolutionLabels = MapsKt.linkedMapOf(new Pair(videoSizes.getSizeVga(), "480p"), new Pair(videoSizes.getSize720p(), "720p"), new Pair(videoSizes.getSize1080p(), "1080p"), new Pair(videoSizes.getSize1440p(), "2k"), new Pair(videoSizes.getSize2160p(), "4k"));
    this.resolutionKeys = CollectionsKt.toList(this.resolutionLabels.keySet());
    this.lowResolutionLabels = MapsKt.linkedMapOf(new Pair(videoSizes.getSize240p(), "240p"), new Pair(videoSizes.getSize360p(), "360p"), new Pair(videoSizes.getSize480p(), "480p"));
    this.lowResolutionKeys = CollectionsKt.toList(this.lowResolutionLabels.keySet());
    this.frameRateLabels = MapsKt.linkedMapOf(new Pair(24, "24 fps"), new Pair(25, "25 fps"), new Pair(30, "30 fps"), new Pair(50, "50 fps"), new Pair(60, "60 fps"));
    this.frameRateKeys = CollectionsKt.toList(this.frameRateLabels.keySet());
    this.lowFrameRateLabels = MapsKt.linkedMapOf(new Pair(10, "10 fps"), new Pair(15, "15 fps"));
    this.lowFrameRateKeys = CollectionsKt.toList(this.lowFrameRateLabels.keySet());
    this.formats = CollectionsKt.listOf(new String[]{"GIF", "MP4"});
    this.format = "MP4";
    this.resolution = videoSizes.getSize1080p();
    this.frameRate = 30;
    this.sizeFormat = new DecimalFormat("#0.0");
    this.sizeBuilder = new StringBuilder();
    // 定时收起展开的面板
    this.handler = new Handler(Looper.getMainLooper(), msg -> {
      if (msg.what == refreshWhat) {
        hidePanels();
      }
      return true;
    });
  }

  /**
   * Must run after onCreate has set binding. Builds the resolution adapter, whose handler reads
   * and writes the resolution field, attaches it to a horizontal list and fills it with the MP4
   * keys.
   */
  private final void setupResolutionList() {
    this.resolutionAdapter = new ExportItemAdapter(new ResolutionDiffCallback(), new ValueHandler() {
      @Override
      public String describe(Object it) {
        return labelForResolution((Size) it);
      }

      @Override
      public boolean accepts(Object it) {
        return isSelectedResolution((Size) it);
      }

      @Override
      public void process(Object it) {
        selectResolution((Size) it);
      }

      public String labelForResolution(Size item) {
        // Chooses the map by the current format, so a Size is labelled from whichever key set is
        // showing; requireNonNull throws if the item is not in that map.
        Object label = (isGifFormat() ? lowResolutionLabels : resolutionLabels).get(item);
        Objects.requireNonNull(label);
        return (String) label;
      }

      public boolean isSelectedResolution(Size item) {
        // Compares by width and height, so an equal size held in a different object still counts
        // as selected.
        return resolution.getWidth() == item.getWidth() && resolution.getHeight() == item.getHeight();
      }

      public void selectResolution(Size item) {
        resolution = item;
        EditorPanelBinding binding = ExportDialog.this.binding;

        // The header text comes from the map that matches the active format, as in
        // labelForResolution.
        if(ExportDialog.this.isGifFormat()) {
          Object label = lowResolutionLabels.get(item);
          Objects.requireNonNull(label);
          binding.hintView.setText((String) label);
        } else {
          Object label = resolutionLabels.get(item);
          Objects.requireNonNull(label);
          binding.hintView.setText((String) label);
        }

        ExportItemAdapter exportItemAdapter = resolutionAdapter;
        // Rebinds every row so the old selection loses its bold and the new one gains it.
        exportItemAdapter.notifyItemRangeChanged(0, exportItemAdapter.getItemCount());
        // Closes the panel that onClick opens for ViewIds.resolutionButton, then recomputes the
        // size estimate with the new value.
        ExportDialog.this.animateFormatPanelOut(binding);
        ExportDialog.this.updateFileSizeText();
      }
    });
    EditorPanelBinding editorPanelBinding = this.binding;

    // Orientation 0 is horizontal, and the layout is not reversed.
    editorPanelBinding.resolutionList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    EditorPanelBinding editorPanelBinding2 = this.binding;
    RecyclerView recyclerView2 = editorPanelBinding2.resolutionList;
    ExportItemAdapter exportItemAdapter = this.resolutionAdapter;
    recyclerView2.setAdapter(exportItemAdapter);
    ExportItemAdapter exportItemAdapter2 = this.resolutionAdapter;
    // Starts with the MP4 keys because format defaults to MP4.
    exportItemAdapter2.submitList(this.resolutionKeys);
  }

  /**
   * Same pattern as setupResolutionList for frame rates; items arrive as boxed integers and are
   * unboxed through Number.
   */
  private final void setupFrameRateList() {
    this.frameRateAdapter = new ExportItemAdapter(new FrameRateDiffCallback(), new ValueHandler() {
      @Override
      public String describe(Object it) {
        return labelForFrameRate(((Number) it).intValue());
      }

      @Override
      public boolean accepts(Object it) {
        return isSelectedFrameRate(((Number) it).intValue());
      }

      @Override
      public void process(Object it) {
        selectFrameRate(((Number) it).intValue());
      }

      public String labelForFrameRate(int item) {
        // Under GIF this uses lowFrameRateLabels, so 15 maps to 15 fps there while 30 would fail
        // the null check.
        Object label = (isGifFormat() ? lowFrameRateLabels : frameRateLabels).get(item);
        Objects.requireNonNull(label);
        return (String) label;
      }

      public boolean isSelectedFrameRate(int item) {
        return frameRate == item;
      }

      public void selectFrameRate(int item) {
        frameRate = item;
        EditorPanelBinding binding = ExportDialog.this.binding;

        if(ExportDialog.this.isGifFormat()) {
          Object label = lowFrameRateLabels.get(item);
          Objects.requireNonNull(label);
          binding.timeCurrentView.setText((String) label);
        } else {
          Object label = frameRateLabels.get(item);
          Objects.requireNonNull(label);
          binding.timeCurrentView.setText((String) label);
        }

        ExportItemAdapter exportItemAdapter = frameRateAdapter;
        exportItemAdapter.notifyItemRangeChanged(0, exportItemAdapter.getItemCount());
        // Closes the panel that onClick opens for ViewIds.frameRateButton, then recomputes the
        // size.
        ExportDialog.this.animateFrameRatePanelOut(binding);
        ExportDialog.this.updateFileSizeText();
      }
    });
    EditorPanelBinding editorPanelBinding = this.binding;
    editorPanelBinding.frameRateList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    EditorPanelBinding editorPanelBinding2 = this.binding;
    RecyclerView recyclerView2 = editorPanelBinding2.frameRateList;
    ExportItemAdapter exportItemAdapter = this.frameRateAdapter;
    recyclerView2.setAdapter(exportItemAdapter);
    ExportItemAdapter exportItemAdapter2 = this.frameRateAdapter;
    exportItemAdapter2.submitList(this.frameRateKeys);
  }

  /**
   * Builds the format list; choosing a format can reset the other two choices and swap their
   * lists.
   */
  private final void setupFormatList() {
    this.formatAdapter = new ExportItemAdapter(new FormatDiffCallback(), new ValueHandler() {
      @Override
      public String describe(Object it) {
        return labelForFormat((String) it);
      }

      @Override
      public boolean accepts(Object it) {
        return isSelectedFormat((String) it);
      }

      @Override
      public void process(Object it) {
        selectFormat((String) it);
      }

      public String labelForFormat(String item) {
        return item;
      }

      public boolean isSelectedFormat(String item) {
        return Objects.equals(format, item);
      }

      public void selectFormat(String item) {
        // GIF is refused when the duration divided by 1000 exceeds 60000: an alert is shown and
        // every choice stays unchanged.
        if (Objects.equals(item, "GIF") && exportConfig.getDurationMs() / 1000L > 60000L) {
          AlertDialog.Builder builder = new AlertDialog.Builder(ExportDialog.this.getContext(), StyleIds.dialogTheme);
          builder.setTitle(StringIds.gifTooLongTitle);
          builder.setMessage(StringIds.gifTooLongMessage);
          builder.setPositiveButton(android.R.string.ok, null);
          builder.create().show();
          return;
        }
        // Only a real change of format resets values; reselecting the current format just
        // refreshes the labels and closes the panel.
        if (!Objects.equals(format, item)) {
          if (Objects.equals(item, "MP4")) {
            // Switching to MP4 restores 1080p, 30 fps and the full key lists, then relabels both
            // headers from the MP4 maps.
            resolution = VideoSizes.INSTANCE.getSize1080p();
            frameRate = 30;
            ExportItemAdapter exportItemAdapter = resolutionAdapter;
            exportItemAdapter.submitList(resolutionKeys);

            ExportItemAdapter exportItemAdapter2 = frameRateAdapter;

            exportItemAdapter2.submitList(frameRateKeys);
            EditorPanelBinding editorPanelBinding = ExportDialog.this.binding;
            editorPanelBinding.hintView.setText((CharSequence) resolutionLabels.get(resolution));

            EditorPanelBinding binding = ExportDialog.this.binding;
            binding.timeCurrentView.setText((CharSequence) frameRateLabels.get(Integer.valueOf(frameRate)));
          }
          else if (Objects.equals(item, "GIF")) {
            // Switching to GIF forces 360p and 15 fps, both keys of the low maps, so later label
            // lookups under GIF find them.
            resolution = VideoSizes.INSTANCE.getSize360p();
            frameRate = 15;
            ExportItemAdapter exportItemAdapter3 = resolutionAdapter;
            exportItemAdapter3.submitList(lowResolutionKeys);

            ExportItemAdapter exportItemAdapter4 = frameRateAdapter;
            exportItemAdapter4.submitList(lowFrameRateKeys);

            EditorPanelBinding binding2 = ExportDialog.this.binding;

            binding2.hintView.setText((CharSequence) lowResolutionLabels.get(resolution));
            EditorPanelBinding binding = ExportDialog.this.binding;
            binding.timeCurrentView.setText((CharSequence) lowFrameRateLabels.get(Integer.valueOf(frameRate)));
          }
        }
        // Any describe or accepts call that runs before this assignment still sees the old format,
        // because isGifFormat reads this field.
        format = item;
        EditorPanelBinding binding = ExportDialog.this.binding;
        binding.timeEndView.setText(item);

        ExportItemAdapter exportItemAdapter5 = formatAdapter;

        ExportItemAdapter exportItemAdapter6 = formatAdapter;
        // Rebinds all format rows so the bold marker moves to the new choice.
        exportItemAdapter5.notifyItemRangeChanged(0, exportItemAdapter6.getItemCount());
        // Closes the panel that onClick opens for ViewIds.formatButton, then recomputes the
        // estimate.
        ExportDialog.this.animateSizePanelOut(binding);
        ExportDialog.this.updateFileSizeText();
      }
    });
    EditorPanelBinding editorPanelBinding = this.binding;

    editorPanelBinding.formatList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    EditorPanelBinding editorPanelBinding2 = this.binding;
    RecyclerView recyclerView2 = editorPanelBinding2.formatList;
    ExportItemAdapter exportItemAdapter = this.formatAdapter;
    recyclerView2.setAdapter(exportItemAdapter);
    ExportItemAdapter exportItemAdapter2 = this.formatAdapter;
    // Holds exactly GIF and MP4; selectFormat and isGifFormat compare against these literal
    // strings.
    exportItemAdapter2.submitList(this.formats);
  }

  private final boolean isGifFormat() {
    // TextUtils.equals treats a null format as not GIF.
    return TextUtils.equals("GIF", this.format);
  }

  /**
   * Slides out whichever of the three list panels is visible (visibility 0 is View.VISIBLE). It
   * reads binding, so it relies on onCreate having run.
   */
  private final void hidePanels() {
    EditorPanelBinding editorPanelBinding = this.binding;

    if (editorPanelBinding.stickerContainer.getVisibility() == 0) {
      animateFormatPanelOut(editorPanelBinding);
    }

    if (editorPanelBinding.effectContainer.getVisibility() == 0) {
      animateFrameRatePanelOut(editorPanelBinding);
    }

    if (editorPanelBinding.trackContainer.getVisibility() == 0) {
      animateSizePanelOut(editorPanelBinding);
    }
  }

  private final void updateFileSizeText() {
    // Example: an estimate of 1572864 bytes gives 1572864 / 1024 / 1024 = 1.5, shown as 1.5 M.
    long estimateSize = exportConfig.estimateSize(resolution, frameRate, format);
    StringsKt.clear(sizeBuilder);
    sizeBuilder.append(sizeFormat.format(Float.valueOf(estimateSize / 1024.0f / 1024.0f)));
    sizeBuilder.append(" M");
    EditorPanelBinding binding = this.binding;
    binding.timeStartView.setText(sizeBuilder.toString());
  }

  /**
   * Returns the header panel to its resting x and slides the list container right by that panel's
   * width. The container is hidden 200 ms later, so it no longer counts as visible in hidePanels
   * and onClick.
   */
  public final void animateSizePanelOut(final EditorPanelBinding editorPanelBinding) {
    editorPanelBinding.leftPanel.animate().translationX(0.0f).start();
    editorPanelBinding.trackContainer.animate().translationX(editorPanelBinding.leftPanel.getWidth()).start();
    editorPanelBinding.trackContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        hideSizePanel(editorPanelBinding);
      }
    }, 200);
  }

  /**
   * Same slide-out as animateSizePanelOut, applied to the rightPanel and effectContainer pair.
   */
  public final void animateFrameRatePanelOut(final EditorPanelBinding editorPanelBinding) {
    editorPanelBinding.rightPanel.animate().translationX(0.0f).start();
    editorPanelBinding.effectContainer.animate().translationX(editorPanelBinding.rightPanel.getWidth()).start();
    editorPanelBinding.effectContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        hideFrameRatePanel(editorPanelBinding);
      }
    }, 200);
  }

  /**
   * Same slide-out, applied to the bottomPanel and stickerContainer pair.
   */
  public final void animateFormatPanelOut(final EditorPanelBinding editorPanelBinding) {
    editorPanelBinding.bottomPanel.animate().translationX(0.0f).start();
    editorPanelBinding.stickerContainer.animate().translationX(editorPanelBinding.bottomPanel.getWidth()).start();
    editorPanelBinding.stickerContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        hideFormatPanel(editorPanelBinding);
      }
    }, 200);
  }

  private final void hideSizePanel(EditorPanelBinding editorPanelBinding) {
    editorPanelBinding.trackContainer.setVisibility(View.GONE);
  }

  private final void hideFrameRatePanel(EditorPanelBinding editorPanelBinding) {
    editorPanelBinding.effectContainer.setVisibility(View.GONE);
  }

  private final void hideFormatPanel(EditorPanelBinding editorPanelBinding) {
    editorPanelBinding.stickerContainer.setVisibility(View.GONE);
  }

  @Override
  public void dismiss() {
    hidePanels();
    handler.removeMessages(this.refreshWhat);
    super.dismiss();
  }

  @Override
  public void onClick(View view) {
    // 点击时关闭计时
    handler.removeMessages(this.refreshWhat);
    EditorPanelBinding binding;
    // A null view gives a null id, which matches no branch.
    Integer viewId = view == null ? null : view.getId();
    // Opens the stickerContainer list, first closing the other two if they are visible, so at most
    // one list is open at a time.
    if (viewId != null && viewId.intValue() == ViewIds.resolutionButton) {
      // 点击打开尺寸
      binding = this.binding;
      if (binding.effectContainer.getVisibility() == 0) {
        animateFrameRatePanelOut(binding);
      }

      if (binding.trackContainer.getVisibility() == 0) {
        animateSizePanelOut(binding);
      }

      // Slides the header left by its own width and starts the container one width to the right,
      // so both move by the same distance together.
      binding.bottomPanel.animate().translationX((float) (-binding.bottomPanel.getWidth())).start();
      binding.stickerContainer.setVisibility(0);
      binding.stickerContainer.setTranslationX(binding.bottomPanel.getWidth());
      binding.stickerContainer.animate().translationX(0.0f).start();
      // Restarts the 3200 ms auto-hide countdown; the earlier removeMessages call ensures only one
      // is pending.
      handler.sendEmptyMessageDelayed(refreshWhat, 3200);
    } else if (viewId != null && viewId.intValue() == ViewIds.frameRateButton) {
      // 点击打开帧率
      binding = this.binding;
      // Same opening sequence for the effectContainer list.
      if (binding.trackContainer.getVisibility() == 0) {
        animateSizePanelOut(binding);
      }

      if (binding.stickerContainer.getVisibility() == 0) {
        animateFormatPanelOut(binding);
      }

      binding.rightPanel.animate().translationX((float) (-binding.rightPanel.getWidth())).start();
      binding.effectContainer.setVisibility(0);
      binding.effectContainer.setTranslationX(binding.rightPanel.getWidth());
      binding.effectContainer.animate().translationX(0.0f).start();
      handler.sendEmptyMessageDelayed(refreshWhat, 3200);
    }
    else if (viewId != null && viewId.intValue() == ViewIds.formatButton) {
      // 点击打开格式
      binding = this.binding;
      // Same opening sequence for the trackContainer list.
      if (binding.stickerContainer.getVisibility() == 0) {
        animateFormatPanelOut(binding);
      }

      if (binding.effectContainer.getVisibility() == 0) {
        animateFrameRatePanelOut(binding);
      }

      binding.leftPanel.animate().translationX((float) (-binding.leftPanel.getWidth())).start();
      binding.trackContainer.setVisibility(0);
      binding.trackContainer.setTranslationX(binding.leftPanel.getWidth());
      binding.trackContainer.animate().translationX(0.0f).start();
      handler.sendEmptyMessageDelayed(refreshWhat, 3200);
    }
    else if ((viewId != null && viewId.intValue() == ViewIds.cancelButton) || (viewId != null && viewId.intValue() == ViewIds.confirmButton)) {
      // 点击关闭 || 确认
      if (viewId != null && viewId.intValue() == ViewIds.cancelButton) {
        dismiss();
      }
      else if (viewId != null && viewId.intValue() == ViewIds.confirmButton) {
        // Hands the current choice to the callback before dismissing; cancel dismisses without
        // exporting.
        exportConfig.startExport(this.resolution, this.frameRate, this.format);
        dismiss();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated without a parent; setContentView then makes its root the dialog content.
    EditorPanelBinding binding2 = EditorPanelBinding.inflate(LayoutInflater.from(getContext()), null, false);

    this.binding = binding2;

    setContentView(binding2.getRootLayout());
    EditorPanelBinding editorPanelBinding = this.binding;

    // Every click goes to onClick, which tells the views apart by id.
    editorPanelBinding.bottomPanel.setOnClickListener(this);
    editorPanelBinding.rightPanel.setOnClickListener(this);
    editorPanelBinding.leftPanel.setOnClickListener(this);
    editorPanelBinding.cancelButton.setOnClickListener(this);
    editorPanelBinding.confirmButton.setOnClickListener(this);
    // The setup methods read binding, so they must follow the inflation above.
    setupFrameRateList();
    setupResolutionList();
    setupFormatList();
    EditorPanelBinding editorPanelBinding2 = this.binding;
    // The initial header texts come from the MP4 maps, matching the MP4 default format.
    editorPanelBinding2.hintView.setText((CharSequence) this.resolutionLabels.get(this.resolution));
    EditorPanelBinding editorPanelBinding3 = this.binding;
    editorPanelBinding3.timeCurrentView.setText((CharSequence) this.frameRateLabels.get(Integer.valueOf(frameRate)));

    EditorPanelBinding editorPanelBinding4 = this.binding;
    editorPanelBinding4.timeEndView.setText(this.format);
    // Shows the first estimate for the default choice.
    updateFileSizeText();
  }

  /**
   * Compares frame rates by value for both item identity and contents.
   */
  public static final class FrameRateDiffCallback extends DiffUtil.ItemCallback<Integer> {
    @Override
    public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
      return framesMatch(oldItem.intValue(), newItem.intValue());
    }

    @Override
    public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
      return framesContentMatch(oldItem.intValue(), newItem.intValue());
    }

    public boolean framesMatch(int i, int i2) {
      return i == i2;
    }

    public boolean framesContentMatch(int i, int i2) {
      return i == i2;
    }
  }

  /**
   * Items count as the same only when they are the same Size object, while contents are compared
   * with Size.equals.
   */
  public static final class ResolutionDiffCallback extends DiffUtil.ItemCallback<Size> {
    @Override
    public boolean areContentsTheSame(Size oldItem, Size newItem) {
      return sizesMatch(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Size oldItem, Size newItem) {
      return sizesContentMatch(oldItem, newItem);
    }

    public boolean sizesMatch(Size oldItem, Size newItem) {
      return Objects.equals(oldItem, newItem);
    }

    public boolean sizesContentMatch(Size oldItem, Size newItem) {
      return oldItem == newItem;
    }
  }

  /**
   * Compares format strings by value for both checks.
   */
  public static final class FormatDiffCallback extends DiffUtil.ItemCallback<String> {
    @Override
    public boolean areContentsTheSame(String oldItem, String newItem) {
      return itemsMatch(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(String oldItem, String newItem) {
      return contentsMatch(oldItem, newItem);
    }

    public boolean itemsMatch(String oldItem, String newItem) {
      return Objects.equals(oldItem, newItem);
    }

    public boolean contentsMatch(String oldItem, String newItem) {
      return Objects.equals(oldItem, newItem);
    }
  }

}
