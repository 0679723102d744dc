/*
 * Gathers the sticker use cases, the sticker store and the settings for the sticker menu in public
 * fields, and keeps two pieces of state: the sticker list and the selected sticker. The
 * constructor builds the list once from the category and observe use cases, and the list lives in
 * the view model's scope. selectSticker sets the selection, and clearSelection clears it and also
 * calls the remove use case.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import sticker.StickerBase;
import sticker.StickerItem2;
import app.galroro.StickerStringStore;
import app.settings.SettingsSource;
import sticker.sync.ApplyStickerUseCase;
import sticker.sync.CountStickerUseUseCase;
import sticker.sync.DeleteStickerUseCase;
import sticker.sync.DownloadStickerCategoryUseCase;
import sticker.sync.DownloadStickerUseCase;
import sticker.sync.GetStickerCategoriesUseCase;
import sticker.sync.ImportStickerUseCase;
import sticker.sync.LoadStickerFileUseCase;
import sticker.sync.ObserveStickersUseCase;
import sticker.sync.RemoveStickerUseCase;
import sticker.sync.StickerConfigUseCase;
import sticker.sync.StickerPreviewUseCase;
import sticker.sync.StickerSyncer;
import sticker.sync.UpdateStickerUseCase;

/**
 * View model of the camera's sticker menu: it holds the sticker use cases (load, download, delete,
 * observe, configure, update, count, sync, import, categories) and the apply, remove and preview
 * use cases that drive the shared FaceBeautyController, with the sticker store and the settings.
 */
public final class RightMenuViewModel extends ViewModel {
  /**
   * These are public and final so the menu calls the use cases directly; the constructor stores
   * them without calling any.
   */
  public final LoadStickerFileUseCase loadStickerFileUseCase;

  public final DownloadStickerUseCase downloadStickerUseCase;

  public final DeleteStickerUseCase deleteStickerUseCase;

  public final DownloadStickerCategoryUseCase downloadStickerCategoryUseCase;

  public final ObserveStickersUseCase observeStickersUseCase;

  public final StickerConfigUseCase stickerConfigUseCase;

  public final UpdateStickerUseCase updateStickerUseCase;

  public final CountStickerUseUseCase countStickerUseUseCase;

  public final StickerSyncer stickerSyncer;

  public final ImportStickerUseCase importStickerUseCase;

  public final GetStickerCategoriesUseCase getStickerCategoriesUseCase;

  public final ApplyStickerUseCase applyStickerUseCase;

  public final RemoveStickerUseCase removeStickerUseCase;

  public final StickerPreviewUseCase stickerPreviewUseCase;

  public final StickerStringStore stickerStringStore;

  public final SettingsSource settings;

  /** The camera's stickers, every category's in order (see CameraStickersKt). */
  public final StateFlow<List<StickerItem2>> stickersFlow;

  /** The sticker the camera has selected, or null. */
  private final MutableStateFlow<StickerBase> selectedSticker = StateFlowKt.MutableStateFlow(null);

  public RightMenuViewModel(LoadStickerFileUseCase loadStickerFileUseCase,
                            DownloadStickerUseCase downloadStickerUseCase,
                            DeleteStickerUseCase deleteStickerUseCase,
                            DownloadStickerCategoryUseCase downloadStickerCategoryUseCase,
                            ObserveStickersUseCase observeStickersUseCase,
                            StickerConfigUseCase stickerConfigUseCase,
                            UpdateStickerUseCase updateStickerUseCase,
                            CountStickerUseUseCase countStickerUseUseCase,
                            StickerSyncer stickerSyncer,
                            ImportStickerUseCase importStickerUseCase,
                            GetStickerCategoriesUseCase getStickerCategoriesUseCase,
                            ApplyStickerUseCase applyStickerUseCase,
                            RemoveStickerUseCase removeStickerUseCase,
                            StickerPreviewUseCase stickerPreviewUseCase,
                            StickerStringStore stickerStringStore,
                            SettingsSource settings) {
    this.loadStickerFileUseCase = loadStickerFileUseCase;
    this.downloadStickerUseCase = downloadStickerUseCase;
    this.deleteStickerUseCase = deleteStickerUseCase;
    this.downloadStickerCategoryUseCase = downloadStickerCategoryUseCase;
    this.observeStickersUseCase = observeStickersUseCase;
    this.stickerConfigUseCase = stickerConfigUseCase;
    this.updateStickerUseCase = updateStickerUseCase;
    this.countStickerUseUseCase = countStickerUseUseCase;
    this.stickerSyncer = stickerSyncer;
    this.importStickerUseCase = importStickerUseCase;
    this.getStickerCategoriesUseCase = getStickerCategoriesUseCase;
    this.applyStickerUseCase = applyStickerUseCase;
    this.removeStickerUseCase = removeStickerUseCase;
    this.stickerPreviewUseCase = stickerPreviewUseCase;
    this.stickerStringStore = stickerStringStore;
    this.settings = settings;
    // Built last, from the parameters, in viewModelScope with eager sharing, so collection starts
    // now and ends when that scope is cancelled as the view model is cleared. The value is an
    // empty list until the first result, since combine waits for every category's sticker flow to
    // emit once. For categories b (order 1) and a (order 2), the list holds b's stickers and then
    // a's. Each sticker becomes a StickerItem2, with its id as a string and a null description as
    // an empty string. A new category list drops the old combine through flatMapLatest.
    this.stickersFlow = CameraStickersKt.cameraStickers(getStickerCategoriesUseCase,
        observeStickersUseCase, ViewModelKt.getViewModelScope(this));
  }

  /**
   * Read-only view of the selection; the StickerItem2 values that selectSticker puts here come out
   * as StickerBase.
   */
  public StateFlow<StickerBase> getSelectedStickerFlow() {
    return selectedSticker;
  }

  /** Selects a downloaded sticker of the list. */
  public void selectSticker(StickerItem2 sticker) {
    // Sets only the selection and calls no use case; selecting an equal sticker again emits
    // nothing.
    selectedSticker.setValue(sticker);
  }

  /** Drops the selection and takes the sticker effect off the live render. */
  public void clearSelection() {
    // The selection is cleared before the remove use case runs, so collectors see null even if
    // that call throws.
    selectedSticker.setValue(null);
    removeStickerUseCase.invoke();
  }
}
