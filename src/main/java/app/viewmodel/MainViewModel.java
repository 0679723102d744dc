package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.makeup2.FilterDataStore;
import app.makeup2.MakeupFilterApplier;
import look.repository.CreateLookUseCase;
import look.repository.DeleteLookUseCase;
import look.repository.LoadLooksUseCase;
import look.repository.ObserveLooksUseCase;
import look.repository.SaveLookUseCase;
import look.repository.UpdateLookUseCase;
import makeup.BeautyCatalogRepository;
import makeup.MakeupApplier;
import makeup.MakeupBundleFetcher;
import makeup.MakeupColorController;
import makeup.MakeupDataLoader;
import makeup.MakeupLayerController;
import makeup.MakeupResetter;
import makeup2.MakeupValuesSync;
import makeup.face.FaceShapeAdjuster;
import makeup.sync.MakeupParamsSync;

/**
 * View model of the camera's makeup, shape, skin, filter and look panels. It holds the helpers
 * that drive the face beauty controller and the look use cases; the helpers that take the
 * controller all share the one FaceBeautyController of the activity-retained component.
 */
public final class MainViewModel extends ViewModel {
  public final MakeupApplier makeupApplier;

  public final MakeupColorController makeupColorController;

  public final MakeupLayerController makeupLayerController;

  public final MakeupResetter makeupResetter;

  public final BeautyCatalogRepository beautyCatalogRepository;

  public final FaceShapeAdjuster faceShapeAdjuster;

  public final MakeupDataLoader makeupDataLoader;

  public final MakeupBundleFetcher makeupBundleFetcher;

  public final ObserveLooksUseCase observeLooksUseCase;

  public final LoadLooksUseCase loadLooksUseCase;

  public final SaveLookUseCase saveLookUseCase;

  public final UpdateLookUseCase updateLookUseCase;

  public final DeleteLookUseCase deleteLookUseCase;

  public final FilterDataStore filterDataStore;

  public final MakeupFilterApplier makeupFilterApplier;

  public final CreateLookUseCase createLookUseCase;

  public final MakeupValuesSync imageEffectSync;

  public final MakeupParamsSync makeupParamsSync;

  public MainViewModel(MakeupApplier makeupApplier,
                       MakeupColorController makeupColorController,
                       MakeupLayerController makeupLayerController,
                       MakeupResetter makeupResetter,
                       BeautyCatalogRepository beautyCatalogRepository,
                       FaceShapeAdjuster faceShapeAdjuster,
                       MakeupDataLoader makeupDataLoader,
                       MakeupBundleFetcher makeupBundleFetcher,
                       ObserveLooksUseCase observeLooksUseCase,
                       LoadLooksUseCase loadLooksUseCase,
                       SaveLookUseCase saveLookUseCase,
                       UpdateLookUseCase updateLookUseCase,
                       DeleteLookUseCase deleteLookUseCase,
                       FilterDataStore filterDataStore,
                       MakeupFilterApplier makeupFilterApplier,
                       CreateLookUseCase createLookUseCase,
                       MakeupValuesSync imageEffectSync,
                       MakeupParamsSync makeupParamsSync) {
    this.makeupApplier = makeupApplier;
    this.makeupColorController = makeupColorController;
    this.makeupLayerController = makeupLayerController;
    this.makeupResetter = makeupResetter;
    this.beautyCatalogRepository = beautyCatalogRepository;
    this.faceShapeAdjuster = faceShapeAdjuster;
    this.makeupDataLoader = makeupDataLoader;
    this.makeupBundleFetcher = makeupBundleFetcher;
    this.observeLooksUseCase = observeLooksUseCase;
    this.loadLooksUseCase = loadLooksUseCase;
    this.saveLookUseCase = saveLookUseCase;
    this.updateLookUseCase = updateLookUseCase;
    this.deleteLookUseCase = deleteLookUseCase;
    this.filterDataStore = filterDataStore;
    this.makeupFilterApplier = makeupFilterApplier;
    this.createLookUseCase = createLookUseCase;
    this.imageEffectSync = imageEffectSync;
    this.makeupParamsSync = makeupParamsSync;
  }
}
