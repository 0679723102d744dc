/*
 * Keeps what the camera's beauty panels have applied as state flows, next to the helpers and look
 * use cases that the panels reach through the public fields. Each apply method hands the value to
 * the makeup applier first and records it only afterwards, so an applier that throws leaves the
 * flows unchanged. A look sets the label, the filter and possibly the makeup together. A single
 * makeup, shape or skin change clears the label, and shape and skin also raise their changed
 * flags. reset() calls the resetter and returns every flow to its start value.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;
import app.makeup.look.LabelItem;
import app.makeup.look.LookFilter;
import app.makeup.look.LookMakeup;
import app.makeup.look.Makeup;
import app.makeup.look.ShapeOption;
import app.makeup.look.SkinOption;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import look.FilterOption;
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
  /**
   * The helpers are public and final so the panels call them directly; the constructor only stores
   * them and calls none of them.
   */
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

  // What the camera has applied through this view model; each is null (or false) until then and
  // after reset().
  private final MutableStateFlow<Makeup> makeup = StateFlowKt.MutableStateFlow(null);
  private final MutableStateFlow<ShapeOption> shape = StateFlowKt.MutableStateFlow(null);
  private final MutableStateFlow<SkinOption> skin = StateFlowKt.MutableStateFlow(null);
  private final MutableStateFlow<FilterOption> filter = StateFlowKt.MutableStateFlow(null);
  /** The look applied; a shape, skin or makeup changed on its own leaves no look. */
  private final MutableStateFlow<LabelItem> label = StateFlowKt.MutableStateFlow(null);
  /**
   * Once an apply call sets these flags they stay true, and only reset() brings them back to
   * false. A second shape change emits nothing new on shapeChanged, because a StateFlow skips a
   * value equal to its current one.
   */
  private final MutableStateFlow<Boolean> shapeChanged = StateFlowKt.MutableStateFlow(false);
  private final MutableStateFlow<Boolean> skinChanged = StateFlowKt.MutableStateFlow(false);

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

  /**
   * The getters hand out the mutable flows typed as StateFlow, so callers collect them but get no
   * setValue through that type.
   */
  public StateFlow<Makeup> getMakeupFlow() {
    return makeup;
  }

  public StateFlow<ShapeOption> getShapeFlow() {
    return shape;
  }

  public StateFlow<SkinOption> getSkinFlow() {
    return skin;
  }

  public StateFlow<FilterOption> getFilterFlow() {
    return filter;
  }

  public StateFlow<LabelItem> getLabelFlow() {
    return label;
  }

  public StateFlow<Boolean> getShapeChangedFlow() {
    return shapeChanged;
  }

  public StateFlow<Boolean> getSkinChangedFlow() {
    return skinChanged;
  }

  /**
   * Applies a look (a filter is kept as a look too): it becomes the label, its filter the filter
   * and its makeup settings the makeup; a look without makeup leaves the makeup as it is.
   */
  public void applyLook(LabelItem look) {
    // The applier is called before any flow changes, so collectors never see a look that was not
    // yet handed to the applier.
    makeupApplier.applyLook(look);
    label.setValue(look);
    LookMakeup lookMakeup = look.getLookMakeup();
    if (lookMakeup != null) {
      // The parameters are copied into a new LinkedHashMap, which keeps their iteration order, so
      // later puts or removes on the look's own map do not reach this Makeup. For example, a look
      // with key k and parameters {a=1, b=2} yields Makeup(k, null, {a=1, b=2}, false).
      makeup.setValue(new Makeup(look.getKey(), null,
          new LinkedHashMap<String, Object>(lookMakeup.getParameters()), false));
    }
    // Unlike makeup, the filter is always overwritten. A look with no filter sets it to null,
    // clearing a filter that an earlier look had set, while shape and skin keep their values.
    LookFilter lookFilter = look.getLookFilter();
    filter.setValue(lookFilter == null ? null
        : new FilterOption(lookFilter.getFilterName(), lookFilter.getStrength()));
  }

  /**
   * A makeup change on its own clears the label, as the label field's rule says; the shape, skin
   * and filter flows stay as they are.
   */
  public void applyMakeup(Makeup value) {
    makeupApplier.applyMakeup(value);
    makeup.setValue(value);
    label.setValue(null);
  }

  /**
   * Follows the same order as applyMakeup: the applier, then the value, the changed flag and a
   * cleared label. The flag stays true even if a later call passes null.
   */
  public void applyShapeOption(ShapeOption value) {
    makeupApplier.applyShapeOption(value);
    shape.setValue(value);
    shapeChanged.setValue(true);
    label.setValue(null);
  }

  /**
   * Mirrors applyShapeOption for skin, with skinChanged as its flag.
   */
  public void applySkinOption(SkinOption value) {
    makeupApplier.applySkinOption(value);
    skin.setValue(value);
    skinChanged.setValue(true);
    label.setValue(null);
  }

  /** Resets the face and forgets what was applied. */
  public void reset() {
    // The resetter runs first, and then the flows go back to null and false one by one. Each
    // change reaches its collectors separately, so a collector of several flows may briefly see
    // makeup cleared while the label still holds a look.
    makeupResetter.reset();
    makeup.setValue(null);
    shape.setValue(null);
    skin.setValue(null);
    filter.setValue(null);
    label.setValue(null);
    shapeChanged.setValue(false);
    skinChanged.setValue(false);
  }
}
