/*
 * Wires the app's object graph as a tree of nested components. There is one application-wide
 * AppComponentImpl and an ActivityRetainedCImpl per retained activity, with ViewModelCImpl,
 * ActivityCImpl and FragmentCImpl beneath it; each holds references to its parents and is created
 * through the small builder classes at the end. Each component keeps Provider fields that wrap a
 * nested SwitchingProvider, whose integer id picks one constructor call in a switch. DoubleCheck
 * wrappers make these one instance per component, while plain methods build a fresh object on
 * every call. Dependencies reach activities, fragments, the application and the WorkManager
 * initializer through inject methods, reach view models through a class-name keyed provider map,
 * and reach background workers through a class-name keyed map of WorkerAssistedFactory objects.
 * Switch cases read sibling provider fields only when get() runs, so every field must be assigned
 * in the constructor before any provider is used.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import app.adjust.AdjustListFragment;
import app.adjust.AdjustMenuFragment;
import app.adjust.AdjustOptionFragment;
import app.adjust.AdjustSliderFragment;
import app.adjust.AdjustToolFragment;
import app.base.DataFragment_MembersInjector;
import app.base.EventDataFragment_MembersInjector;
import app.base.LoggingDialogFragment;
import app.base.LoggingDialogFragment_MembersInjector;
import app.base.SimpleDialogFragment;
import app.beauty.BeautyConfig;
import app.beauty.FaceBeautyController;
import app.beauty.MakeupEffectController;
import app.beauty.MusicPlayerController;
import app.beautyconfig.BeautyConfigLocator;
import app.beautyui.BeautyPanelFragment;
import app.beautyui.BeautyPanelFragment_MembersInjector;
import app.camera.CameraFragment_MembersInjector;
import app.camera.CameraHost;
import app.camera.CameraInfoViewModel;
import app.camera.CameraInfoViewModelBindsKey;
import app.camera.CameraInfoViewModelKeyModule;
import app.camera.CameraInfoViewModelProvideKey;
import app.camera.SettingsViewModel;
import app.camera.SettingsViewModelBindsKey;
import app.camera.SettingsViewModelKeyModule;
import app.camera.SettingsViewModelProvideKey;
import media.CloudConfig;
import app.di3.AnalyticsLocator;
import app.di3.CoroutineScopeLocator;
import app.di3.CloudConfigLocator;
import app.di3.EventSubscriberLocator;
import app.di3.ActivityHelperLocator;
import app.editor.EditorListFragment;
import app.editor.EditorMenuFragment;
import app.editor.EditorOptionFragment;
import app.editor.EditorPanelFragment;
import app.editor.EditorSheetFragment;
import app.editor.EditorTabFragment;
import app.editor.EditorToolFragment;
import app.filter.FilterCategoryFragment;
import app.filter.FilterListFragment;
import app.fragment.events.EventSubscriber;
import app.inject.DatabaseFactory;
import app.inject.DaoAFactory;
import app.inject.DaoBFactory;
import app.inject.RemoteServiceAltFactory;
import app.inject.RemoteServiceFactory;
import app.inject.RetrofitAltFactory;
import app.inject.RetrofitFactory;
import app.inject.DaoCFactory;
import app.inject.DaoDFactory;
import app.inject2.DetailStateInjector;
import app.inject2.DetailViewModelInjector;
import app.galroro.BeautyDataRepository;
import app.galroro.DefaultStickerFileLoader;
import app.galroro.DeviceLookSource;
import app.galroro.FilterDataSource;
import app.galroro.GalroRoRepository;
import app.galroro.LookRepository;
import app.galroro.StickerSyncListener;
import app.galroro.MakeupRepository;
import app.galroro.StickerDataStore;
import app.galroro.StickerFileLoader;
import app.galroro.StickerStringStore;
import app.galroro.WorkManagerInitializerBinder;
import app.makeup.dao.LookDao;
import app.makeup.dao.MakeupCombBundleDao;
import app.makeup.dao.StickerCategoryDao;
import app.makeup.dao.StickerDao;
import app.makeup.di.AiEffectActivityMembersInjector;
import app.makeup.di.AiEffectFragmentMembersInjector;
import app.makeup.di.AiEffectSubFragmentMembersInjector;
import app.makeup2.FilterDataStore;
import app.makeup2.MakeupFilterApplier;
import app.makeupui.MakeupPanelFragment;
import app.makeupui.MakeupPanelFragment_MembersInjector;
import app.menu.MainMenuBeautyViewModel;
import app.menu.MainMenuBeautyViewModelBindsKey;
import app.menu.MainMenuBeautyViewModelKeyModule;
import app.menu.MainMenuBeautyViewModelProvideKey;
import app.menu.MakeupViewModel;
import app.menu.MakeupViewModelBindsKey;
import app.menu.MakeupViewModelKeyModule;
import app.menu.MakeupViewModelProvideKey;
import app.panel.BottomPanelFragment;
import app.settings.AppSettings;
import app.settings.UserPreferences;
import app.settings.SettingsRepository;
import app.source.BeautyAssetSource;
import app.source.FilterAssetSource;
import app.source.MakeupCacheStore;
import app.startup.InitializerInjector;
import app.sticker.StickerCategoryFragment;
import app.sticker.StickerListFragment;
import app.ui.ActivityHelper;
import app.viewmodel.MainViewModel;
import app.viewmodel.MainViewModelBindsKey;
import app.viewmodel.MainViewModelKeyModule;
import app.viewmodel.MainViewModelProvideKey;
import app.viewmodel.RightMenuViewModel;
import app.viewmodel.RightMenuViewModelBindsKey;
import app.viewmodel.RightMenuViewModelKeyModule;
import app.viewmodel.RightMenuViewModelProvideKey;
import u4.WindowInsetsViewModel;
import app.viewmodel.WindowInsetsViewModelBindsKey;
import app.viewmodel.WindowInsetsViewModelKeyModule;
import app.viewmodel.WindowInsetsViewModelProvideKey;

import kotlinx.coroutines.CoroutineScope;

import camera.host.ActivityCameraHost;

import com.fenvaro.camera.makeup.aieffect.AiEffectFragment;
import com.fenvaro.camera.makeup.aieffect.AiEffectLoadActivity;
import com.fenvaro.camera.makeup.aieffect.SaveFinishFragment;
import com.fenvaro.camera.makeup.app.HomeFragment;
import com.fenvaro.camera.makeup.app.LaunchActivity;
import com.fenvaro.camera.makeup.app.MakeupCam1Activity;
import com.fenvaro.camera.makeup.app.MakeupCam1Application;
import com.fenvaro.camera.makeup.app.MakeupCam1SettingsActivity;
import com.fenvaro.camera.makeup.cam.CameraFragment;
import com.fenvaro.camera.makeup.cam.editor.MakeupEditorActivity;
import com.fenvaro.camera.makeup.cam.preview.CapturePreviewActivity;
import com.fenvaro.camera.makeup.commonui.startup.InAppBillingAndAdsInitializer;
import com.fenvaro.camera.makeup.data.AppDatabase;
import com.fenvaro.camera.makeup.data.MyWorkManagerInitializer;
import com.fenvaro.camera.makeup.data.RemoteDataService;
import com.fenvaro.camera.makeup.data.makeup.MakeupBundleDownloadWorker;
import com.fenvaro.camera.makeup.data.sticker.RemoteUseCountAnalysisWork;
import com.fenvaro.camera.makeup.data.sticker.StickerConfigSyncWork;
import com.fenvaro.camera.makeup.data.sticker.StickerDownloadWorker;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import fenvaro.gallery.data.db.AppMediaDatabase;
import fenvaro.gallery.ui.base.album.SimpleAlbumActivity;
import fenvaro.gallery.ui.base.clean.CleanMediaActivity;
import fenvaro.gallery.ui.base.detail.DetailImageFragment;
import fenvaro.gallery.ui.base.detail.DetailPagerFragment;
import fenvaro.gallery.ui.base.detail.DetailVideoFragment;
import fenvaro.gallery.ui.base.detail.GalleryDetailActivity;
import fenvaro.gallery.ui.base.libs.AlbumChildActivity;
import fenvaro.gallery.ui.base.libs.GalleryLibsActivity;
import fenvaro.gallery.ui.base.libs.GalleryLibsDetailActivity;
import fenvaro.gallery.ui.base.libs.GalleryLibsFragment;
import fenvaro.gallery.ui.base.picker.GalleryPickerActivity;
import fenvaro.gallery.ui.base.picker.PickerFragment;
import fenvaro.gallery.ui.base.select.SelectDetailActivity;
import fenvaro.gallery.ui.base.select.SelectDetailFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import gallery.album.AlbumFragment;
import gallery.album.AlbumFragment_MembersInjector;
import gallery.album.AlbumPickerFragment;
import gallery.analytics.GalleryAnalytics;
import gallery.clean.CleanResultFragment;
import gallery.collection.CollectionFragment;
import gallery.db.CleanMediaDao;
import gallery.db.MediaDao;
import gallery.di.AlbumRepositoryFactory;
import gallery.di.CleanMediaDaoFactory;
import gallery.di.GalleryDatabaseFactory;
import gallery.di.GalleryFacadeFactory;
import gallery.di.GalleryRepositoryFactory;
import gallery.di.MediaDaoFactory;
import gallery.di.TrashRepositoryFactory;
import gallery.folder.FolderFragment;
import gallery.grid.AlbumGridFragment;
import gallery.grid.GridFragment_MembersInjector;
import gallery.grid.GridOptionsFragment;
import gallery.grid.GridSortFragment;
import gallery.library.LibraryAlbumFragment;
import gallery.library.LibraryMediaFragment;
import gallery.library.LibraryMenuFragment;
import gallery.library.LibrarySortFragment;
import gallery.media.MediaFragment_MembersInjector;
import gallery.media.MediaGridFragment;
import gallery.media.MediaListFragment;
import gallery.recent.RecentMediaFragment;
import gallery.repository.AlbumRepository;
import gallery.repository.CleanRepository;
import gallery.repository.GalleryFacade;
import gallery.repository.GalleryRepository;
import gallery.repository.TrashRepository;
import gallery.timeline.TimelineFragment;
import gallery.viewmodel.DetailViewModel;
import gallery.viewmodel.DetailViewModelBindsKey;
import gallery.viewmodel.DetailViewModelKeyModule;
import gallery.viewmodel.DetailViewModelProvideKey;
import gallery.viewmodel.PreviewViewModel;
import gallery.viewmodel.PreviewViewModelBindsKey;
import gallery.viewmodel.PreviewViewModelKeyModule;
import gallery.viewmodel.PreviewViewModelProvideKey;

import java.util.Map;
import java.util.Set;

import look.repository.CreateLookUseCase;
import look.repository.DeleteLookUseCase;
import look.repository.LoadLooksUseCase;
import look.repository.ObserveLooksUseCase;
import look.repository.SaveLookUseCase;
import look.repository.UpdateLookUseCase;

import makeup.BeautyCatalogRepository;
import makeup.BeautyConfigLoader;
import makeup.MakeupApplier;
import makeup.MakeupBundleFetcher;
import makeup.MakeupColorController;
import makeup.MakeupDataLoader;
import makeup.MakeupEffectLoader;
import makeup.MakeupLayerController;
import makeup.MakeupResetter;
import makeup.MusicFilterLifecycleObserver;
import makeup.StickerFactoryDependencies;
import makeup2.MakeupValuesSync;
import makeup.face.FaceShapeAdjuster;
import makeup.look.LookListFragment;
import makeup.look.LookListFragment_MembersInjector;
import makeup.look.LookMenuFragment;
import makeup.look.LookMenuFragment_MembersInjector;
import makeup.look.LookPreviewFragment;
import makeup.sync.MakeupParamsSync;

import retrofit2.Retrofit;

import sticker.sync.ApplyStickerUseCase;
import sticker.sync.CountStickerUseUseCase;
import sticker.sync.DeleteStickerUseCase;
import sticker.sync.DownloadStickerCategoryUseCase;
import sticker.sync.DownloadStickerUseCase;
import sticker.sync.ExportStickerUseCase;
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
 * Callers reach the graph only through builder(); the class itself is abstract and just holds the
 * nested component and builder types.
 */
public abstract class DaggerAppComponent {
  /**
   * Each call returns a new builder, and each built AppComponentImpl is a separate graph: two
   * builds never share their DoubleCheck-cached instances, such as the databases or the
   * CloudConfig.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the one required module; build() fails unless setApplicationModule was called first.
   */
  public static final class AppComponentBuilder {
    public ApplicationContextModule applicationModule;

    public AppComponentBuilder() {
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, and returns
     * this for chaining; calling it twice keeps the last module.
     */
    public AppComponentBuilder setApplicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException if the module was never set, so a
      // missing setup fails here rather than later inside a provider's get().
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  /**
   * Application-level component. Fields wrapped in DoubleCheck hold one instance for the
   * component's life, and those in SingleCheck also cache but without a lock. Methods such as
   * cleanRepository() return a new object on every call while pulling shared singletons from the
   * provider fields.
   */
  public static final class AppComponentImpl extends AppComponent {
    public Provider lookDaoProvider;

    public Provider lookRepositoryProvider;

    /**
     * Cached wrapper around lookRepositoryProvider (id 20); galroRoRepository() reads this one,
     * while the raw lookRepositoryProvider would build a new LookRepository on every get().
     */
    public Provider bindLookRepositoryProvider;

    public Provider galleryRepositoryProvider;

    public Provider mediaDatabaseProvider;

    public Provider mediaDaoProvider;

    public Provider albumRepositoryProvider;

    public Provider trashRepositoryProvider;

    public Provider cleanMediaDaoProvider;

    /**
     * One CoroutineScope from CoroutineScopeLocator (id 29), handed to the GalleryFacade.
     */
    public Provider coroutineScopeProvider;

    public Provider galleryFacadeProvider;

    public Provider settingsRepositoryProvider;

    /**
     * The shared CloudConfig (id 4), read by both Retrofit builders, the AppDatabase, three of the
     * workers, several fragments and the sticker file use cases.
     */
    public Provider dataConfigProvider;

    public Provider altApiClientProvider;

    public Provider remoteDataServiceProvider;

    public Provider apiClientProvider;

    public Provider remoteDataSourceProvider;

    public Provider appDatabaseProvider;

    public Provider makeupCombBundleDaoProvider;

    /**
     * SingleCheck keeps the id-1 WorkerAssistedFactory once built; the factory itself still builds
     * a new worker on each create() call.
     */
    public Provider bundleWorkerFactoryProvider;

    public Provider stickerCategoryDaoProvider;

    public Provider useCountWorkerFactoryProvider;

    public Provider stickerDaoProvider;

    public Provider stickerConfigWorkerFactoryProvider;

    public Provider stickerDownloadWorkerFactoryProvider;

    public Provider eventSubscriberProvider;

    /**
     * get() yields the ActivityHelper from ActivityHelperLocator (id 15); every injection that
     * reads this field casts the result to ActivityHelper.
     */
    public Provider loggerProvider;

    public Provider analyticsProvider;

    public Provider beautyConfigProvider;

    /**
     * Raw id-18 provider that builds a new DefaultStickerFileLoader on each get();
     * stickerFileLoaderProvider is the cached wrapper over it and is the one the use cases read.
     */
    public Provider defaultStickerFileLoaderProvider;

    public Provider stickerFileLoaderProvider;

    public Provider deviceLookSourceProvider;

    /**
     * Cached wrapper over deviceLookSourceProvider (id 19), so every GalroRoRepository gets the
     * same DeviceLookSource.
     */
    public Provider bindDeviceLookSourceProvider;

    /**
     * Self reference handed to each SwitchingProvider and child builder so they can read this
     * component's provider fields.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Source of the application Context and the Application object for every provider and helper
     * that needs one.
     */
    public final ApplicationContextModule applicationModule;

    /**
     * Stores the module first, since several cases read it, then fills the provider fields in two
     * passes. Neither pass builds any object; they only create wrappers, so both just need to
     * finish before the first get().
     */
    public AppComponentImpl(ApplicationContextModule applicationModuleParam) {
      applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
      initialize2(applicationModuleParam);
    }

    @Override
    public void injectInAppBillingAndAdsInitializer(InAppBillingAndAdsInitializer initializer) {
      injectInAppBillingAndAdsInitializer2(initializer);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      // An empty set, so this component reports no entries for this setting.
      return ImmutableSet.of();
    }

    @Override
    public void injectMyWorkManagerInitializer(MyWorkManagerInitializer initializer) {
      injectMyWorkManagerInitializer2(initializer);
    }

    @Override
    public void injectMakeupCam1Application(MakeupCam1Application application) {
      injectMakeupCam1Application2(application);
    }

    /**
     * Each call returns a fresh builder that needs a SavedStateHandleHolder before build(); every
     * retained component built this way shares this component's singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * Unscoped: each call builds a new repository over a new BeautyAssetSource, and
     * beautyCatalogRepository() calls it once per catalog.
     */
    public BeautyDataRepository beautyDataRepository() {
      return new BeautyDataRepository(new BeautyAssetSource());
    }

    public BeautyCatalogRepository beautyCatalogRepository() {
      return new BeautyCatalogRepository(beautyDataRepository());
    }

    /**
     * A new wrapper on each call around the one cached BeautyConfig (id 17); CameraFragment gets
     * one per injection.
     */
    public StickerFactoryDependencies stickerFactoryDependencies() {
      return new StickerFactoryDependencies((BeautyConfig) beautyConfigProvider.get());
    }

    /**
     * Builds a new FilterDataSource over a new FilterAssetSource on each call; each
     * FilterDataStore gets its own.
     */
    public FilterDataSource filterDataSource() {
      return new FilterDataSource(new FilterAssetSource());
    }

    /**
     * Builds a new HiltWorkerFactory on each call. The application and MyWorkManagerInitializer
     * therefore get separate factory objects, but both maps hold the same four provider fields, so
     * the WorkerAssistedFactory instances behind them are shared.
     */
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Assigns each provider field a wrapped SwitchingProvider. The id passed in, not the order of
     * these lines, picks the case that SwitchingProvider.get() runs. DoubleCheck builds one
     * instance per component under a lock; SingleCheck caches without one, so two threads racing
     * on the first get() of a worker factory could each build a factory.
     */
    public final void initialize(ApplicationContextModule applicationModuleParam) {
      // Example: settingsRepositoryProvider wraps id 0, so its first get() runs case 0 and builds
      // one SettingsRepository from the application context; later calls return that same
      // instance.
      settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      // These lines follow the dependency chain (CloudConfig, then Retrofit clients, then
      // services), but that order is not required, because a SwitchingProvider reads sibling
      // fields only inside get().
      dataConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      altApiClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      remoteDataServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      apiClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      remoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      makeupCombBundleDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      bundleWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      stickerCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      useCountWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      stickerDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      stickerConfigWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      stickerDownloadWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      eventSubscriberProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      loggerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      analyticsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      beautyConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      // The assignment inside the call stores the raw id-18 provider in
      // defaultStickerFileLoaderProvider and its cached wrapper in stickerFileLoaderProvider.
      // get() on the raw one builds a new loader every time, while the wrapper builds only once.
      stickerFileLoaderProvider = DoubleCheck.provider(defaultStickerFileLoaderProvider = new SwitchingProvider(appComponentImpl, 18));
      // Same pattern for id 19: deviceLookSourceProvider is raw, and bindDeviceLookSourceProvider
      // caches one DeviceLookSource built on the application context.
      bindDeviceLookSourceProvider = DoubleCheck.provider(deviceLookSourceProvider = new SwitchingProvider(appComponentImpl, 19));
      lookDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      // lookRepositoryProvider is raw and bindLookRepositoryProvider is its cache. Case 20 reads
      // lookDaoProvider, which is assigned on the line above, so the DAO is available before any
      // LookRepository is built.
      bindLookRepositoryProvider = DoubleCheck.provider(lookRepositoryProvider = new SwitchingProvider(appComponentImpl, 20));
    }

    /**
     * Second pass for the gallery graph. One media database (id 26) feeds both the MediaDao (id
     * 25) and the CleanMediaDao (id 28), and the GalleryFacade (id 23) ties the album and trash
     * repositories, a new CleanRepository and the shared scope together.
     */
    public final void initialize2(ApplicationContextModule applicationModuleParam) {
      galleryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
      mediaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      mediaDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      albumRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      trashRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      cleanMediaDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      // The facade provider is listed after every provider case 23 reads, though the lazy reads
      // inside get() would allow any order within the constructor.
      galleryFacadeProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
    }

    public final InAppBillingAndAdsInitializer injectInAppBillingAndAdsInitializer2(
        InAppBillingAndAdsInitializer instance) {
      // Hands the initializer the one EventSubscriber built on the application context (id 14),
      // and returns the same instance for chaining.
      InitializerInjector.inject(instance, (EventSubscriber) eventSubscriberProvider.get());
      return instance;
    }

    /**
     * Sets two members on the application: the cached SettingsRepository cast to UserPreferences,
     * and a new HiltWorkerFactory. The same SettingsRepository object reaches SettingsViewModel,
     * RightMenuViewModel and StickerConfigSyncWork as AppSettings.
     */
    public final MakeupCam1Application injectMakeupCam1Application2(MakeupCam1Application instance) {
      ApplicationBinder.injectUserPreferences(instance, (UserPreferences) settingsRepositoryProvider.get());
      ApplicationBinder.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Gives the WorkManager initializer its own HiltWorkerFactory, backed by the same
     * worker-factory providers as the application's factory.
     */
    public final MyWorkManagerInitializer injectMyWorkManagerInitializer2(
        MyWorkManagerInitializer instance) {
      WorkManagerInitializerBinder.bindDependency(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * A new repository on each call over the shared CleanMediaDao; case 23 calls it once, and
     * since the facade is cached, only one CleanRepository ends up inside it.
     */
    public CleanRepository cleanRepository() {
      return new CleanRepository((CleanMediaDao) cleanMediaDaoProvider.get());
    }

    /**
     * A new repository on each call, combining three cached singletons: the DeviceLookSource and
     * the LookRepository, both passed as StickerSyncListener, and the MakeupCombBundleDao from the
     * app database.
     */
    public GalroRoRepository galroRoRepository() {
      return new GalroRoRepository((StickerSyncListener) bindDeviceLookSourceProvider.get(), (StickerSyncListener) bindLookRepositoryProvider.get(), (MakeupCombBundleDao) makeupCombBundleDaoProvider.get());
    }

    /**
     * Each call builds a new repository and a new MakeupCacheStore, so each MakeupDataLoader gets
     * its own pair.
     */
    public MakeupRepository makeupRepository() {
      return new MakeupRepository(makeupCacheStore());
    }

    public MakeupCacheStore makeupCacheStore() {
      // Built on the application context from the module rather than on any activity.
      return new MakeupCacheStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    // Worker factories keyed by the worker's class name.
    public Map workerFactoryMap() {
      // Lookup goes by the exact string, so moving or renaming one of these four worker classes
      // without editing its key leaves that worker unmatched in this map. The values are the
      // provider fields, so building the map constructs no worker factory; each factory is built
      // on the first get() of its provider.
      return ImmutableMap.of("com.fenvaro.camera.makeup.data.makeup.MakeupBundleDownloadWorker", bundleWorkerFactoryProvider,
          "com.fenvaro.camera.makeup.data.sticker.RemoteUseCountAnalysisWork", useCountWorkerFactoryProvider,
          "com.fenvaro.camera.makeup.data.sticker.StickerConfigSyncWork", stickerConfigWorkerFactoryProvider,
          "com.fenvaro.camera.makeup.data.sticker.StickerDownloadWorker", stickerDownloadWorkerFactoryProvider);
    }

    /**
     * A new loader on each call around the shared BeautyConfig; each LookListFragment injection
     * gets its own.
     */
    public BeautyConfigLoader beautyConfigLoader() {
      return new BeautyConfigLoader((BeautyConfig) beautyConfigProvider.get());
    }

    /**
     * A new store on each call over the one StickerCategoryDao (id 10). Workers and use cases each
     * get a separate store object, but all of them share that DAO and its database.
     */
    public StickerDataStore stickerDataStore() {
      return new StickerDataStore((StickerCategoryDao) stickerCategoryDaoProvider.get());
    }

    /**
     * A new store on each call over the shared StickerDao (id 12); RightMenuViewModel and
     * StickerConfigSyncWork each get their own.
     */
    public StickerStringStore stickerStringStore() {
      return new StickerStringStore((StickerDao) stickerDaoProvider.get());
    }

    /**
     * One class serves every app-level binding. The id chosen in initialize decides what get()
     * builds, so adding a binding takes a new case, a new id and a field wrapping it.
     */
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      /**
       * Fixed at construction; an id that has no case makes get() throw AssertionError.
       */
      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each call runs its case anew. Caching comes only from the DoubleCheck or SingleCheck
        // wrapper around this provider, so get() on an unwrapped instance builds another object.
        switch (id) {
          case 0:
          // Example: the first get() on settingsRepositoryProvider lands here and builds the one
          // SettingsRepository from the application context.
          return new SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 1:
          // The anonymous factory reads its providers when create() runs, not when the factory is
          // built. For example, the first MakeupBundleDownloadWorker triggers provider 2, which
          // reads 3, and provider 5, which reads 6. Both 3 and 6 are built from the single
          // CloudConfig of provider 4, and later workers reuse all of them.
          return new WorkerAssistedFactory() {
            @Override
            public MakeupBundleDownloadWorker create(Context context, WorkerParameters params) {
              // Each create() call returns a new worker with the given context and parameters;
              // only the services and the DAO passed in are shared across workers.
              return new MakeupBundleDownloadWorker(context, params,
                  (RemoteDataService) appComponentImpl.remoteDataServiceProvider.get(),
                  (RemoteDataService) appComponentImpl.remoteDataSourceProvider.get(), (MakeupCombBundleDao) appComponentImpl.makeupCombBundleDaoProvider.get());
            }
          };

          case 2:
          // Service built on the alternate Retrofit client of id 3. MakeupBundleDownloadWorker and
          // StickerConfigSyncWork both receive it as their first RemoteDataService argument.
          return RemoteServiceAltFactory.provideRemoteServiceAlt((Retrofit) appComponentImpl.altApiClientProvider.get());

          case 3:
          // Alternate Retrofit client configured from the shared CloudConfig; case 6 builds the
          // other client from that same config.
          return RetrofitAltFactory.provideRetrofitAlt((CloudConfig) appComponentImpl.dataConfigProvider.get());

          case 4:
          // Cached by the DoubleCheck wrapper, so every CloudConfig reader in the graph, including
          // workers, fragments and use cases, sees this same instance.
          return CloudConfigLocator.getCloudConfig();

          case 5:
          // Service on the Retrofit client of id 6. Workers receive it as their second
          // RemoteDataService, and StickerDownloadWorker uses it alone.
          return RemoteServiceFactory.provideRemoteService((Retrofit) appComponentImpl.apiClientProvider.get());

          case 6:
          return RetrofitFactory.provideRetrofit((CloudConfig) appComponentImpl.dataConfigProvider.get());

          case 7:
          // The first get() here also triggers building the AppDatabase of id 8, if no other DAO
          // has yet.
          return DaoBFactory.provideDaoB((AppDatabase) appComponentImpl.appDatabaseProvider.get());

          case 8:
          // The single AppDatabase, built from the app context and CloudConfig. The DAOs from ids
          // 7, 10, 12 and 21 all come from this one instance.
          return DatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (CloudConfig) appComponentImpl.dataConfigProvider.get());

          case 9:
          // Each RemoteUseCountAnalysisWork gets a new StickerDataStore over the shared
          // StickerCategoryDao, plus the shared CloudConfig.
          return new WorkerAssistedFactory() {
            @Override
            public RemoteUseCountAnalysisWork create(Context context, WorkerParameters params) {
              return new RemoteUseCountAnalysisWork(context, params, appComponentImpl.stickerDataStore(),
                  (CloudConfig) appComponentImpl.dataConfigProvider.get());
            }
          };

          case 10:
          return DaoCFactory.provideDaoC((AppDatabase) appComponentImpl.appDatabaseProvider.get());

          case 11:
          // StickerConfigSyncWork takes both RemoteDataService instances in the same order as
          // MakeupBundleDownloadWorker, the alternate service first and then the main one. It also
          // gets the shared settings and a new data store and string store for each worker.
          return new WorkerAssistedFactory() {
            @Override
            public StickerConfigSyncWork create(Context context, WorkerParameters params) {
              return new StickerConfigSyncWork(context, params, (AppSettings) appComponentImpl.settingsRepositoryProvider.get(),
                  appComponentImpl.stickerDataStore(), appComponentImpl.stickerStringStore(),
                  (RemoteDataService) appComponentImpl.remoteDataServiceProvider.get(),
                  (RemoteDataService) appComponentImpl.remoteDataSourceProvider.get());
            }
          };

          case 12:
          return DaoDFactory.provideDaoD((AppDatabase) appComponentImpl.appDatabaseProvider.get());

          case 13:
          // StickerDownloadWorker receives only the main RemoteDataService (id 5), not the
          // alternate one.
          return new WorkerAssistedFactory() {
            @Override
            public StickerDownloadWorker create(Context context, WorkerParameters params) {
              return new StickerDownloadWorker(context, params, (CloudConfig) appComponentImpl.dataConfigProvider.get(),
                  appComponentImpl.stickerDataStore(), (RemoteDataService) appComponentImpl.remoteDataSourceProvider.get());
            }
          };

          case 14:
          // One EventSubscriber built on the application context. Fragments, the settings activity
          // and the billing initializer all receive this instance.
          return EventSubscriberLocator.getEventSubscriber(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 15:
          // Backs loggerProvider: one ActivityHelper for the app, injected wherever a member is
          // typed ActivityHelper.
          return ActivityHelperLocator.getActivityHelper();

          case 16:
          // The shared analytics object, cast to GalleryAnalytics by every gallery activity and
          // fragment injection.
          return AnalyticsLocator.getAnalytics();

          case 17:
          // One BeautyConfig for the app; FaceBeautyController, BeautyConfigLoader,
          // StickerFactoryDependencies and StickerConfigUseCase each wrap it.
          return BeautyConfigLocator.getBeautyConfig();

          case 18:
          // Reached through the stickerFileLoaderProvider cache, so a single loader is built
          // unless the raw provider is called directly.
          return new DefaultStickerFileLoader();

          case 19:
          return new DeviceLookSource(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 20:
          // LookRepository over the LookDao of id 21; its cached wrapper hands one instance to
          // every GalroRoRepository.
          return new LookRepository((LookDao) appComponentImpl.lookDaoProvider.get());

          case 21:
          return DaoAFactory.provideDaoA((AppDatabase) appComponentImpl.appDatabaseProvider.get());

          case 22:
          // The GalleryRepository built on the application context; DetailViewModel and
          // PreviewViewModel share this instance.
          return GalleryRepositoryFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 23:
          // Reading albumRepositoryProvider here in turn builds the MediaDao and the media
          // database on first use, so the first facade request can build the whole gallery chain.
          return GalleryFacadeFactory.create((AlbumRepository) appComponentImpl.albumRepositoryProvider.get(), (TrashRepository) appComponentImpl.trashRepositoryProvider.get(), appComponentImpl.cleanRepository(), (CoroutineScope) appComponentImpl.coroutineScopeProvider.get());

          case 24:
          // The album repository and the trash repository of case 27 read the same MediaDao, so
          // both work against one media database.
          return AlbumRepositoryFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (MediaDao) appComponentImpl.mediaDaoProvider.get());

          case 25:
          return MediaDaoFactory.create((AppMediaDatabase) appComponentImpl.mediaDatabaseProvider.get());

          case 26:
          // The media database, separate from the AppDatabase of case 8; every gallery DAO comes
          // from this one instance.
          return GalleryDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 27:
          return TrashRepositoryFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (MediaDao) appComponentImpl.mediaDaoProvider.get());

          case 28:
          return CleanMediaDaoFactory.create((AppMediaDatabase) appComponentImpl.mediaDatabaseProvider.get());

          case 29:
          return CoroutineScopeLocator.getCoroutineScope();

          // Reached only if an id is used in initialize without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component kept across activity recreation. Its DoubleCheck fields give one lifecycle and one
   * FaceBeautyController per retained component, shared by every view-model and fragment component
   * built under it.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedC {
    public Provider provideActivityRetainedLifecycleProvider;

    /**
     * The FaceBeautyController that the makeup, sticker and look classes in view models and the
     * MakeupEffectController in fragments all wrap; one per retained component, built over the
     * app's BeautyConfig.
     */
    public Provider faceBeautyControllerProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolder);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here points back to this retained component, so activities
      // recreated under it see the same FaceBeautyController.
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Read through the cached provider, so repeated calls return the same lifecycle object.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    public final void initialize(SavedStateHandleHolder savedStateHandleHolder) {
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
      faceBeautyControllerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 1));
    }

    /**
     * Same id-switch scheme as the app-level provider, with two ids: 0 for the retained lifecycle
     * and 1 for the FaceBeautyController.
     */
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1:
          // Reads the app-level BeautyConfig, so every retained component's controller wraps the
          // same config while the controller itself exists once per retained component.
          return new FaceBeautyController((BeautyConfig) appComponentImpl.beautyConfigProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per view-model component. Its providers are unwrapped, so each get() builds a new view model,
   * and its helper methods build new objects on each call, taking singletons from the app
   * component and the FaceBeautyController from the retained parent.
   */
  public static final class ViewModelCImpl extends ViewModelC {
    public Provider windowInsetsViewModelProvider;

    public Provider mainViewModelProvider;

    public Provider settingsViewModelProvider;

    public Provider cameraInfoViewModelProvider;

    public Provider mainMenuBeautyViewModelProvider;

    public Provider makeupViewModelProvider;

    public Provider stickerViewModelProvider;

    public Provider detailViewModelProvider;

    public Provider previewViewModelProvider;

    public Provider rightMenuViewModelProvider;

    public final ViewModelCImpl viewModelCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    public MakeupDataLoader makeupDataLoader() {
      return new MakeupDataLoader(appComponentImpl.makeupRepository());
    }

    public FaceShapeAdjuster faceShapeAdjuster() {
      // Like the makeup controllers below, this wraps the retained FaceBeautyController, so view
      // models under the same retained component act on one controller.
      return new FaceShapeAdjuster((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    /**
     * Each look use case gets its own GalroRoRepository. The sources and DAO behind that
     * repository are app-wide singletons.
     */
    public LoadLooksUseCase loadLooksUseCase() {
      return new LoadLooksUseCase(appComponentImpl.galroRoRepository());
    }

    public MakeupLayerController makeupLayerController() {
      return new MakeupLayerController((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public MakeupColorController makeupColorController() {
      return new MakeupColorController((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public StickerPreviewUseCase stickerPreviewUseCase() {
      return new StickerPreviewUseCase((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public UpdateLookUseCase updateLookUseCase() {
      return new UpdateLookUseCase(appComponentImpl.galroRoRepository());
    }

    public CountStickerUseUseCase countStickerUseUseCase() {
      return new CountStickerUseUseCase(appComponentImpl.stickerDataStore());
    }

    public StickerSyncer stickerSyncer() {
      return new StickerSyncer(appComponentImpl.stickerDataStore());
    }

    @Override
    public Map getHiltViewModelMap() {
      // Keys are class-name strings from the BindsKey holders, wrapped in LazyClassKeyMap for
      // lookup by class. The ten entries must match the ten keys in ActivityCImpl.getViewModelKeys
      // and the ten providers set in initialize. The map is rebuilt on each call but holds the
      // same provider objects.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(10).put(WindowInsetsViewModelBindsKey.KEY, windowInsetsViewModelProvider).put(MainViewModelBindsKey.KEY, mainViewModelProvider).put(SettingsViewModelBindsKey.KEY, settingsViewModelProvider).put(CameraInfoViewModelBindsKey.KEY, cameraInfoViewModelProvider).put(MainMenuBeautyViewModelBindsKey.KEY, mainMenuBeautyViewModelProvider)
          .put(MakeupViewModelBindsKey.KEY, makeupViewModelProvider).put(StickerViewModelBindsKey.KEY, stickerViewModelProvider).put(DetailViewModelBindsKey.KEY, detailViewModelProvider).put(PreviewViewModelBindsKey.KEY, previewViewModelProvider).put(RightMenuViewModelBindsKey.KEY, rightMenuViewModelProvider).build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so the assisted map is always empty.
      return ImmutableMap.of();
    }

    public SaveLookUseCase saveLookUseCase() {
      return new SaveLookUseCase(appComponentImpl.galroRoRepository());
    }

    public MakeupFilterApplier makeupFilterApplier() {
      return new MakeupFilterApplier((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public ApplyStickerUseCase applyStickerUseCase() {
      return new ApplyStickerUseCase((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public MakeupApplier makeupApplier() {
      return new MakeupApplier((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public DeleteLookUseCase deleteLookUseCase() {
      return new DeleteLookUseCase(appComponentImpl.galroRoRepository());
    }

    public GetStickerCategoriesUseCase getStickerCategoriesUseCase() {
      return new GetStickerCategoriesUseCase(appComponentImpl.stickerDataStore());
    }

    public MakeupResetter makeupResetter() {
      return new MakeupResetter((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    /**
     * Uses the cached loader, so this use case and MakeupBundleFetcher share one
     * DefaultStickerFileLoader across the whole app.
     */
    public LoadStickerFileUseCase loadStickerFileUseCase() {
      return new LoadStickerFileUseCase((StickerFileLoader) appComponentImpl.stickerFileLoaderProvider.get());
    }

    /**
     * A new store over a new FilterDataSource on each call; MainViewModel and StickerViewModel
     * each get their own.
     */
    public FilterDataStore filterDataStore() {
      return new FilterDataStore(appComponentImpl.filterDataSource());
    }

    public ObserveStickersUseCase observeStickersUseCase() {
      return new ObserveStickersUseCase(appComponentImpl.stickerDataStore());
    }

    public CreateLookUseCase createLookUseCase() {
      return new CreateLookUseCase((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public MakeupParamsSync makeupParamsSync() {
      return new MakeupParamsSync((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public MakeupValuesSync imageEffectSync() {
      return new MakeupValuesSync((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public StickerConfigUseCase stickerConfigUseCase() {
      return new StickerConfigUseCase((BeautyConfig) appComponentImpl.beautyConfigProvider.get());
    }

    public DownloadStickerUseCase downloadStickerUseCase() {
      // The download, delete, category-download, update, import and export use cases take the same
      // three inputs: a new StickerDataStore, the shared CloudConfig and the app context.
      return new DownloadStickerUseCase(appComponentImpl.stickerDataStore(), (CloudConfig) appComponentImpl.dataConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    public RemoveStickerUseCase removeStickerUseCase() {
      // This one, ApplyStickerUseCase and StickerPreviewUseCase act on the retained
      // FaceBeautyController rather than on the sticker data store.
      return new RemoveStickerUseCase((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());
    }

    public DownloadStickerCategoryUseCase downloadStickerCategoryUseCase() {
      return new DownloadStickerCategoryUseCase(appComponentImpl.stickerDataStore(), (CloudConfig) appComponentImpl.dataConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    public DeleteStickerUseCase deleteStickerUseCase() {
      return new DeleteStickerUseCase(appComponentImpl.stickerDataStore(), (CloudConfig) appComponentImpl.dataConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    public ObserveLooksUseCase observeLooksUseCase() {
      return new ObserveLooksUseCase(appComponentImpl.galroRoRepository());
    }

    public UpdateStickerUseCase updateStickerUseCase() {
      return new UpdateStickerUseCase(appComponentImpl.stickerDataStore(), (CloudConfig) appComponentImpl.dataConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    public ImportStickerUseCase importStickerUseCase() {
      return new ImportStickerUseCase(appComponentImpl.stickerDataStore(), (CloudConfig) appComponentImpl.dataConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    public ExportStickerUseCase exportStickerUseCase() {
      return new ExportStickerUseCase(appComponentImpl.stickerDataStore(), (CloudConfig) appComponentImpl.dataConfigProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    /**
     * Stores raw SwitchingProviders with ids 0 to 9 and no caching wrapper, so each request
     * through the view-model map constructs a new view model.
     */
    public final void initialize(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      windowInsetsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      mainViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      settingsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      cameraInfoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      mainMenuBeautyViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      makeupViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      stickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
      detailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      previewViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
      rightMenuViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
    }

    public MakeupBundleFetcher makeupBundleFetcher() {
      return new MakeupBundleFetcher((StickerFileLoader) appComponentImpl.stickerFileLoaderProvider.get());
    }

    /**
     * Builds view models by id, holding all three component references so that cases can reach app
     * singletons, the retained FaceBeautyController and this component's helper methods.
     */
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          return new WindowInsetsViewModel();

          case 1:
          // Takes 18 dependencies. Nine of them (applier, color, layer, resetter, face shape,
          // filter applier, create look, image effect sync and params sync) wrap the same
          // FaceBeautyController. The five look use cases each build their own GalroRoRepository.
          return new MainViewModel(viewModelCImpl.makeupApplier(), viewModelCImpl.makeupColorController(), viewModelCImpl.makeupLayerController(), viewModelCImpl.makeupResetter(), appComponentImpl.beautyCatalogRepository(), viewModelCImpl.faceShapeAdjuster(), viewModelCImpl.makeupDataLoader(), viewModelCImpl.makeupBundleFetcher(), viewModelCImpl.observeLooksUseCase(), viewModelCImpl.loadLooksUseCase(), viewModelCImpl.saveLookUseCase(),
              viewModelCImpl.updateLookUseCase(), viewModelCImpl.deleteLookUseCase(), viewModelCImpl.filterDataStore(), viewModelCImpl.makeupFilterApplier(), viewModelCImpl.createLookUseCase(), viewModelCImpl.imageEffectSync(), viewModelCImpl.makeupParamsSync());

          case 2:
          // Receives the cached SettingsRepository as AppSettings, the same object the application
          // receives as UserPreferences.
          return new SettingsViewModel((AppSettings) appComponentImpl.settingsRepositoryProvider.get());

          case 3:
          // Gets the Application object from the module rather than a plain Context.
          return new CameraInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

          case 4:
          return new MainMenuBeautyViewModel();

          case 5:
          return new MakeupViewModel();

          case 6:
          // StickerViewModel builds its own ObserveLooksUseCase, and so its own GalroRoRepository,
          // separate from MainViewModel's.
          return new StickerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), viewModelCImpl.observeLooksUseCase(), viewModelCImpl.exportStickerUseCase(), viewModelCImpl.filterDataStore());

          case 7:
          return new DetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (GalleryRepository) appComponentImpl.galleryRepositoryProvider.get());

          case 8:
          // Gets the cached GalleryFacade; if this is the first facade request, this get() builds
          // the gallery chain of repositories, DAOs and the media database.
          return new PreviewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), (GalleryFacade) appComponentImpl.galleryFacadeProvider.get(), (GalleryRepository) appComponentImpl.galleryRepositoryProvider.get());

          case 9:
          // Takes 16 dependencies. Nine of them build a new StickerDataStore each: download,
          // delete, category-download, observe, update, use-count, syncer, import and categories.
          // Apply, remove and preview act on the retained FaceBeautyController, and the settings
          // are the shared SettingsRepository.
          return new RightMenuViewModel(viewModelCImpl.loadStickerFileUseCase(), viewModelCImpl.downloadStickerUseCase(), viewModelCImpl.deleteStickerUseCase(), viewModelCImpl.downloadStickerCategoryUseCase(), viewModelCImpl.observeStickersUseCase(), viewModelCImpl.stickerConfigUseCase(), viewModelCImpl.updateStickerUseCase(), viewModelCImpl.countStickerUseUseCase(), viewModelCImpl.stickerSyncer(), viewModelCImpl.importStickerUseCase(), viewModelCImpl.getStickerCategoriesUseCase(),
              viewModelCImpl.applyStickerUseCase(), viewModelCImpl.removeStickerUseCase(), viewModelCImpl.stickerPreviewUseCase(), appComponentImpl.stickerStringStore(), (AppSettings) appComponentImpl.settingsRepositoryProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It holds no cached providers and mostly routes inject calls to helper
   * methods that set members from app singletons.
   */
  public static final class ActivityCImpl extends ActivityC {
    public final ActivityCImpl activityCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final Activity activity;

    public ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Kept so fragment components can build an ActivityCameraHost for this activity.
      this.activity = activityParam;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the view-model key map with a new ViewModelCBuilder tied to this
      // activity's retained component, so view models created through it share that component's
      // FaceBeautyController.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    @Override
    public void injectGalleryDetailActivity(GalleryDetailActivity arg0) {
      injectGalleryDetailActivity2(arg0);
    }

    @Override
    public void injectGalleryLibsDetailActivity(GalleryLibsDetailActivity arg0) {
      injectGalleryLibsDetailActivity2(arg0);
    }

    @Override
    public void injectGalleryLibsActivity(GalleryLibsActivity arg0) {
    }

    @Override
    public void injectCapturePreviewActivity(CapturePreviewActivity arg0) {
    }

    @Override
    public void injectMakeupEditorActivity(MakeupEditorActivity arg0) {
    }

    @Override
    public void injectGalleryPickerActivity(GalleryPickerActivity arg0) {
    }

    @Override
    public void injectCleanMediaActivity(CleanMediaActivity arg0) {
    }

    @Override
    public void injectMakeupCam1Activity(MakeupCam1Activity arg0) {
    }

    @Override
    public void injectSelectDetailActivity(SelectDetailActivity arg0) {
      injectSelectDetailActivity2(arg0);
    }

    @Override
    public void injectAiEffectLoadActivity(AiEffectLoadActivity arg0) {
      injectAiEffectLoadActivity2(arg0);
    }

    @Override
    public void injectSimpleAlbumActivity(SimpleAlbumActivity arg0) {
    }

    @Override
    public void injectMakeupCam1SettingsActivity(MakeupCam1SettingsActivity arg0) {
      injectMakeupCam1SettingsActivity2(arg0);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity arg0) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments built from here take this activity component as parent, and it supplies the
      // activity for their camera host.
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectAlbumChildActivity(AlbumChildActivity arg0) {
    }

    public Map getViewModelKeys() {
      // Mirrors ViewModelCImpl.getHiltViewModelMap: the ProvideKey entries here and the BindsKey
      // entries there list the same ten view models, one for one.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(10).put(WindowInsetsViewModelProvideKey.KEY, WindowInsetsViewModelKeyModule.provide()).put(MainViewModelProvideKey.KEY, MainViewModelKeyModule.provide()).put(SettingsViewModelProvideKey.KEY, SettingsViewModelKeyModule.provide())
          .put(CameraInfoViewModelProvideKey.KEY, CameraInfoViewModelKeyModule.provide()).put(MainMenuBeautyViewModelProvideKey.KEY, MainMenuBeautyViewModelKeyModule.provide()).put(MakeupViewModelProvideKey.KEY, MakeupViewModelKeyModule.provide()).put(StickerViewModelProvideKey.KEY, StickerViewModelKeyModule.provide())
          .put(DetailViewModelProvideKey.KEY, DetailViewModelKeyModule.provide()).put(PreviewViewModelProvideKey.KEY, PreviewViewModelKeyModule.provide()).put(RightMenuViewModelProvideKey.KEY, RightMenuViewModelKeyModule.provide()).build());
    }

    public final AiEffectLoadActivity injectAiEffectLoadActivity2(AiEffectLoadActivity instance) {
      // The ActivityHelper comes from loggerProvider, the app-wide instance of id 15.
      AiEffectActivityMembersInjector.injectDelegate(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      return instance;
    }

    /**
     * The three detail activities each receive the same GalleryAnalytics instance through
     * DetailStateInjector.
     */
    public final GalleryDetailActivity injectGalleryDetailActivity2(GalleryDetailActivity instance) {
      DetailStateInjector.injectPresenter(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    public final GalleryLibsDetailActivity injectGalleryLibsDetailActivity2(
        GalleryLibsDetailActivity instance) {
      DetailStateInjector.injectPresenter(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    public final MakeupCam1SettingsActivity injectMakeupCam1SettingsActivity2(
        MakeupCam1SettingsActivity instance) {
      // Both members are app singletons, so the settings activity shares its EventSubscriber with
      // fragments and the billing initializer.
      SettingsActivityBinder.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      SettingsActivityBinder.injectActivityHelper(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      return instance;
    }

    public final SelectDetailActivity injectSelectDetailActivity2(SelectDetailActivity instance) {
      DetailStateInjector.injectPresenter(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment component. It caches one camera host per fragment and builds
   * MakeupEffectController lazily, while its injection helpers pass app-level singletons or new
   * helper objects into fragment members.
   */
  public static final class FragmentCImpl extends FragmentC {
    /**
     * Unwrapped id-0 provider: every get() builds a new MakeupEffectController, and
     * makeupEffectLoader() adds the caching through DoubleCheck.lazy.
     */
    public Provider makeupEffectControllerProvider;

    /**
     * Cached per fragment component, so there is one ActivityCameraHost per fragment, built on the
     * parent activity.
     */
    public Provider cameraHostProvider;

    public final FragmentCImpl fragmentCImpl = this;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      initialize(fragmentParam);
    }

    @Override
    public void injectRecentMediaFragment(RecentMediaFragment arg0) {
      injectRecentMediaFragment2(arg0);
    }

    public final FilterListFragment injectFilterListFragment2(FilterListFragment instance) {
      // StickerListFragment uses the same two injections as this method: the shared event
      // subscriber and the shared CloudConfig.
      EventDataFragment_MembersInjector.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      EventDataFragment_MembersInjector.injectDataConfig(instance, (CloudConfig) appComponentImpl.dataConfigProvider.get());
      return instance;
    }

    @Override
    public void injectLibraryMenuFragment(LibraryMenuFragment arg0) {
    }

    public final AlbumFragment injectAlbumFragment2(AlbumFragment instance) {
      AlbumFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectEditorMenuFragment(EditorMenuFragment arg0) {
    }

    public MusicPlayerController musicPlayerController() {
      // A new player on each call, built on the application context; each
      // musicFilterLifecycleObserver() call gets its own.
      return new MusicPlayerController(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
    }

    @Override
    public void injectFilterListFragment(FilterListFragment arg0) {
      injectFilterListFragment2(arg0);
    }

    public MusicFilterLifecycleObserver musicFilterLifecycleObserver() {
      return new MusicFilterLifecycleObserver(musicPlayerController());
    }

    @Override
    public void injectMediaGridFragment(MediaGridFragment arg0) {
      injectMediaGridFragment2(arg0);
    }

    @Override
    public void injectStickerCategoryFragment(StickerCategoryFragment arg0) {
      injectStickerCategoryFragment2(arg0);
    }

    @Override
    public void injectEditorPanelFragment(EditorPanelFragment arg0) {
    }

    @Override
    public void injectLibrarySortFragment(LibrarySortFragment arg0) {
    }

    @Override
    public void injectEditorListFragment(EditorListFragment arg0) {
    }

    @Override
    public void injectPickerFragment(PickerFragment arg0) {
    }

    @Override
    public void injectAdjustOptionFragment(AdjustOptionFragment arg0) {
    }

    @Override
    public void injectTimelineFragment(TimelineFragment arg0) {
      injectTimelineFragment2(arg0);
    }

    @Override
    public void injectLookPreviewFragment(LookPreviewFragment arg0) {
    }

    @Override
    public void injectLibraryMediaFragment(LibraryMediaFragment arg0) {
      injectLibraryMediaFragment2(arg0);
    }

    @Override
    public void injectCameraFragment(CameraFragment arg0) {
      injectCameraFragment2(arg0);
    }

    @Override
    public void injectLibraryAlbumFragment(LibraryAlbumFragment arg0) {
      injectLibraryAlbumFragment2(arg0);
    }

    @Override
    public void injectLoggingDialogFragment(LoggingDialogFragment arg0) {
      injectLoggingDialogFragment2(arg0);
    }

    @Override
    public void injectCleanResultFragment(CleanResultFragment arg0) {
    }

    @Override
    public void injectFolderFragment(FolderFragment arg0) {
      injectFolderFragment2(arg0);
    }

    @Override
    public void injectAlbumGridFragment(AlbumGridFragment arg0) {
      injectAlbumGridFragment2(arg0);
    }

    @Override
    public void injectEditorOptionFragment(EditorOptionFragment arg0) {
    }

    @Override
    public void injectAdjustMenuFragment(AdjustMenuFragment arg0) {
    }

    @Override
    public void injectDetailPagerFragment(DetailPagerFragment arg0) {
      injectDetailPagerFragment2(arg0);
    }

    @Override
    public void injectDetailImageFragment(DetailImageFragment arg0) {
      injectDetailImageFragment2(arg0);
    }

    @Override
    public void injectCollectionFragment(CollectionFragment arg0) {
      injectCollectionFragment2(arg0);
    }

    public MakeupEffectLoader makeupEffectLoader() {
      // DoubleCheck.lazy delays building the controller until the loader first calls get(), then
      // keeps returning that controller. A second makeupEffectLoader() call gets a separate Lazy
      // and so a separate controller.
      return new MakeupEffectLoader(DoubleCheck.lazy(makeupEffectControllerProvider));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so their view models sit under the same retained
      // component as the activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    public final void initialize(Fragment fragmentParam) {
      // Not wrapped, unlike cameraHostProvider on the next line; caching for it happens only
      // inside each Lazy.
      makeupEffectControllerProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
      cameraHostProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
    }

    @Override
    public void injectLookListFragment(LookListFragment arg0) {
      injectLookListFragment2(arg0);
    }

    public final AiEffectFragment injectAiEffectFragment2(AiEffectFragment instance) {
      AiEffectFragmentMembersInjector.injectDelegate(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      return instance;
    }

    @Override
    public void injectSimpleDialogFragment(SimpleDialogFragment arg0) {
    }

    public final SaveFinishFragment injectAiEffectSubFragment2(SaveFinishFragment instance) {
      AiEffectSubFragmentMembersInjector.injectDelegate(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      return instance;
    }

    @Override
    public void injectEditorToolFragment(EditorToolFragment arg0) {
    }

    /**
     * The grid-based gallery fragments (album grid, folder, collection, timeline, library album
     * and library media) all receive the shared GalleryAnalytics through
     * GridFragment_MembersInjector.
     */
    public final AlbumGridFragment injectAlbumGridFragment2(AlbumGridFragment instance) {
      GridFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectLookMenuFragment(LookMenuFragment arg0) {
      injectLookMenuFragment2(arg0);
    }

    public final LoggingDialogFragment injectLoggingDialogFragment2(LoggingDialogFragment instance) {
      LoggingDialogFragment_MembersInjector.injectLogger(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      return instance;
    }

    @Override
    public void injectGridOptionsFragment(GridOptionsFragment arg0) {
    }

    /**
     * The list, grid and recent media fragments use MediaFragment_MembersInjector with the same
     * shared GalleryAnalytics.
     */
    public final MediaListFragment injectMediaListFragment2(MediaListFragment instance) {
      MediaFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectMakeupPanelFragment(MakeupPanelFragment arg0) {
      injectMakeupPanelFragment2(arg0);
    }

    /**
     * The detail image, video and pager fragments, and SelectDetailFragment, receive the shared
     * GalleryAnalytics through DetailViewModelInjector.
     */
    public final DetailImageFragment injectDetailImageFragment2(DetailImageFragment instance) {
      DetailViewModelInjector.injectViewModel(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectAlbumFragment(AlbumFragment arg0) {
      injectAlbumFragment2(arg0);
    }

    public final DetailVideoFragment injectDetailVideoFragment2(DetailVideoFragment instance) {
      DetailViewModelInjector.injectViewModel(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectStickerListFragment(StickerListFragment arg0) {
      injectStickerListFragment2(arg0);
    }

    /**
     * Injects five members in this order, with the camera host fetched last; its first get()
     * builds the ActivityCameraHost for the parent activity. The StickerFactoryDependencies,
     * observer and effect loader are new for each injection, while the logger is the app
     * singleton.
     */
    public final CameraFragment injectCameraFragment2(CameraFragment instance) {
      CameraFragment_MembersInjector.injectLogger(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      CameraFragment_MembersInjector.injectStickerFactoryDependencies(instance, appComponentImpl.stickerFactoryDependencies());
      // The observer holds a fresh MusicPlayerController built on the application context.
      CameraFragment_MembersInjector.injectMusicFilterLifecycleObserver(instance, musicFilterLifecycleObserver());
      CameraFragment_MembersInjector.injectMakeupEffectLoader(instance, makeupEffectLoader());
      CameraFragment_MembersInjector.injectCameraHost(instance, (CameraHost) cameraHostProvider.get());
      return instance;
    }

    @Override
    public void injectAdjustToolFragment(AdjustToolFragment arg0) {
    }

    public final BeautyPanelFragment injectBeautyPanelFragment2(BeautyPanelFragment instance) {
      BeautyPanelFragment_MembersInjector.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      BeautyPanelFragment_MembersInjector.injectLogger(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      return instance;
    }

    @Override
    public void injectAdjustListFragment(AdjustListFragment arg0) {
    }

    public final DetailPagerFragment injectDetailPagerFragment2(DetailPagerFragment instance) {
      DetailViewModelInjector.injectViewModel(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectAlbumPickerFragment(AlbumPickerFragment arg0) {
    }

    /**
     * HomeFragment takes the same two app singletons as the settings activity.
     */
    public final HomeFragment injectHomeFragment2(HomeFragment instance) {
      HomeFragmentBinder.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      HomeFragmentBinder.injectActivityHelper(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      return instance;
    }

    @Override
    public void injectBeautyPanelFragment(BeautyPanelFragment arg0) {
      injectBeautyPanelFragment2(arg0);
    }

    public final FolderFragment injectFolderFragment2(FolderFragment instance) {
      GridFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectAdjustSliderFragment(AdjustSliderFragment arg0) {
    }

    public final RecentMediaFragment injectRecentMediaFragment2(RecentMediaFragment instance) {
      MediaFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectBottomPanelFragment(BottomPanelFragment arg0) {
    }

    /**
     * The category fragments get only the CloudConfig, while the sticker and filter list fragments
     * also get the EventSubscriber.
     */
    public final StickerCategoryFragment injectStickerCategoryFragment2(
        StickerCategoryFragment instance) {
      DataFragment_MembersInjector.injectDataConfig(instance, (CloudConfig) appComponentImpl.dataConfigProvider.get());
      return instance;
    }

    @Override
    public void injectEditorSheetFragment(EditorSheetFragment arg0) {
    }

    public final FilterCategoryFragment injectFilterCategoryFragment2(FilterCategoryFragment instance) {
      DataFragment_MembersInjector.injectDataConfig(instance, (CloudConfig) appComponentImpl.dataConfigProvider.get());
      return instance;
    }

    @Override
    public void injectGridSortFragment(GridSortFragment arg0) {
    }

    /**
     * Three members: the two app singletons plus a new BeautyConfigLoader over the shared
     * BeautyConfig.
     */
    public final LookListFragment injectLookListFragment2(LookListFragment instance) {
      LookListFragment_MembersInjector.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      LookListFragment_MembersInjector.injectLogger(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      LookListFragment_MembersInjector.injectBeautyConfigLoader(instance, appComponentImpl.beautyConfigLoader());
      return instance;
    }

    @Override
    public void injectEditorTabFragment(EditorTabFragment arg0) {
    }

    public final LookMenuFragment injectLookMenuFragment2(LookMenuFragment instance) {
      LookMenuFragment_MembersInjector.injectLogger(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      LookMenuFragment_MembersInjector.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      return instance;
    }

    @Override
    public void injectFilterCategoryFragment(FilterCategoryFragment arg0) {
      injectFilterCategoryFragment2(arg0);
    }

    public final MediaGridFragment injectMediaGridFragment2(MediaGridFragment instance) {
      MediaFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectGalleryLibsFragment(GalleryLibsFragment arg0) {
    }

    public final CollectionFragment injectCollectionFragment2(CollectionFragment instance) {
      GridFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectSelectDetailFragment(SelectDetailFragment arg0) {
      injectSelectDetailFragment2(arg0);
    }

    public final TimelineFragment injectTimelineFragment2(TimelineFragment instance) {
      GridFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectDetailVideoFragment(DetailVideoFragment arg0) {
      injectDetailVideoFragment2(arg0);
    }

    public final LibraryAlbumFragment injectLibraryAlbumFragment2(LibraryAlbumFragment instance) {
      GridFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
      injectHomeFragment2(arg0);
    }

    public final LibraryMediaFragment injectLibraryMediaFragment2(LibraryMediaFragment instance) {
      GridFragment_MembersInjector.injectAnalytics(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectAiEffectFragment(AiEffectFragment arg0) {
      injectAiEffectFragment2(arg0);
    }

    public final SelectDetailFragment injectSelectDetailFragment2(SelectDetailFragment instance) {
      DetailViewModelInjector.injectViewModel(instance, (GalleryAnalytics) appComponentImpl.analyticsProvider.get());
      return instance;
    }

    @Override
    public void injectAiEffectSubFragment(SaveFinishFragment arg0) {
      injectAiEffectSubFragment2(arg0);
    }

    public final MakeupPanelFragment injectMakeupPanelFragment2(MakeupPanelFragment instance) {
      MakeupPanelFragment_MembersInjector.injectLogger(instance, (ActivityHelper) appComponentImpl.loggerProvider.get());
      MakeupPanelFragment_MembersInjector.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      return instance;
    }

    @Override
    public void injectMediaListFragment(MediaListFragment arg0) {
      injectMediaListFragment2(arg0);
    }

    public final StickerListFragment injectStickerListFragment2(StickerListFragment instance) {
      EventDataFragment_MembersInjector.injectEventSubscriber(instance, (EventSubscriber) appComponentImpl.eventSubscriberProvider.get());
      EventDataFragment_MembersInjector.injectDataConfig(instance, (CloudConfig) appComponentImpl.dataConfigProvider.get());
      return instance;
    }

    /**
     * Two ids: 0 builds a MakeupEffectController on the retained FaceBeautyController, and 1
     * builds an ActivityCameraHost on this fragment component's activity.
     */
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final FragmentCImpl fragmentCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Every call makes a new controller, but all of them wrap the one FaceBeautyController
          // of the retained component.
          return new MakeupEffectController((FaceBeautyController) activityRetainedCImpl.faceBeautyControllerProvider.get());

          case 1:
          // Uses the activity held by the parent activity component; the fragment passed to
          // FragmentCImpl is not involved here.
          return new ActivityCameraHost(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set before build(), or
   * checkBuilderRequirement throws IllegalStateException; the setters reject null with
   * NullPointerException.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The new component shares the retained parent this builder was created with.
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  /**
   * Needs a fragment before build(); the built component gets this builder's app, retained and
   * activity parents.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Needs an activity before build(); that activity is the one case 1 of the fragment
   * SwitchingProvider wraps in an ActivityCameraHost.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs a SavedStateHandleHolder before build(); each build() makes a new retained component,
   * and so a new FaceBeautyController and lifecycle.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
      return this;
    }
  }
}
