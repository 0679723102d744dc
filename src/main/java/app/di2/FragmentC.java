/*
 * Lists an abstract inject method for each of forty-nine fragments across the adjust, editor,
 * filter, sticker, makeup, look, camera and gallery screens, and adds three final inject overloads
 * that override injector-interface methods. A fragment passed to one of those overloads is
 * forwarded to the matching abstract method, where a concrete subclass of this component does the
 * injection. The other abstract methods are not called from within this class. The class holds no
 * state, so no call order is required.
 */
package app.di2;

import app.adjust.AdjustListFragment;
import app.adjust.AdjustMenuFragment;
import app.adjust.AdjustOptionFragment;
import app.adjust.AdjustSliderFragment;
import app.adjust.AdjustToolFragment;
import app.base.LoggingDialogFragment;
import app.base.SimpleDialogFragment;
import app.beautyui.BeautyPanelFragment;
import app.editor.EditorListFragment;
import app.editor.EditorMenuFragment;
import app.editor.EditorOptionFragment;
import app.editor.EditorPanelFragment;
import app.editor.EditorSheetFragment;
import app.editor.EditorTabFragment;
import app.editor.EditorToolFragment;
import app.filter.FilterCategoryFragment;
import app.filter.FilterListFragment;
import app.makeup.di.AiEffectFragmentInjector;
import app.makeup.di.AiEffectSubFragmentInjector;
import app.makeupui.MakeupPanelFragment;
import app.panel.BottomPanelFragment;
import app.sticker.StickerCategoryFragment;
import app.sticker.StickerListFragment;
import com.fenvaro.camera.makeup.aieffect.AiEffectFragment;
import com.fenvaro.camera.makeup.aieffect.SaveFinishFragment;
import com.fenvaro.camera.makeup.app.HomeFragment;
import com.fenvaro.camera.makeup.cam.CameraFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import fenvaro.gallery.ui.base.detail.DetailImageFragment;
import fenvaro.gallery.ui.base.detail.DetailPagerFragment;
import fenvaro.gallery.ui.base.detail.DetailVideoFragment;
import fenvaro.gallery.ui.base.libs.GalleryLibsFragment;
import fenvaro.gallery.ui.base.picker.PickerFragment;
import fenvaro.gallery.ui.base.select.SelectDetailFragment;
import gallery.album.AlbumFragment;
import gallery.album.AlbumPickerFragment;
import gallery.clean.CleanResultFragment;
import gallery.collection.CollectionFragment;
import gallery.folder.FolderFragment;
import gallery.grid.AlbumGridFragment;
import gallery.grid.GridOptionsFragment;
import gallery.grid.GridSortFragment;
import gallery.library.LibraryAlbumFragment;
import gallery.library.LibraryMediaFragment;
import gallery.library.LibraryMenuFragment;
import gallery.library.LibrarySortFragment;
import gallery.media.MediaGridFragment;
import gallery.media.MediaListFragment;
import gallery.recent.RecentMediaFragment;
import gallery.timeline.TimelineFragment;
import makeup.look.LookListFragment;
import makeup.look.LookMenuFragment;
import makeup.look.LookPreviewFragment;

/**
 * The per-fragment component. The injectable fragment bases cast it to their injector interface
 * and call inject; each of those calls lands in the matching inject method below. It also gives
 * Hilt the view-model factory of the fragment.
 */
public abstract class FragmentC implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    HomeFragmentInjector,
    AiEffectFragmentInjector,
    AiEffectSubFragmentInjector,
    LoggingDialogFragment.Injector {

  /**
   * Like every abstract method here, implemented by a concrete subclass; the methods run in
   * alphabetical order of name from this one to injectTimelineFragment.
   */
  public abstract void injectAdjustListFragment(AdjustListFragment fragment);

  public abstract void injectAdjustMenuFragment(AdjustMenuFragment fragment);

  public abstract void injectAdjustOptionFragment(AdjustOptionFragment fragment);

  public abstract void injectAdjustSliderFragment(AdjustSliderFragment fragment);

  public abstract void injectAdjustToolFragment(AdjustToolFragment fragment);

  /**
   * Called by the final inject(AiEffectFragment) overload below, so renaming or retyping it also
   * means changing that overload.
   */
  public abstract void injectAiEffectFragment(AiEffectFragment fragment);

  /**
   * Takes a SaveFinishFragment, the type inject(SaveFinishFragment) forwards here; if either
   * parameter type changes, that overload no longer compiles.
   */
  public abstract void injectAiEffectSubFragment(SaveFinishFragment fragment);

  public abstract void injectAlbumFragment(AlbumFragment fragment);

  public abstract void injectAlbumGridFragment(AlbumGridFragment fragment);

  public abstract void injectAlbumPickerFragment(AlbumPickerFragment fragment);

  public abstract void injectBeautyPanelFragment(BeautyPanelFragment fragment);

  public abstract void injectBottomPanelFragment(BottomPanelFragment fragment);

  /**
   * CameraFragment, like most fragments listed here, has no final inject overload in this class
   * that forwards to its method.
   */
  public abstract void injectCameraFragment(CameraFragment fragment);

  public abstract void injectCleanResultFragment(CleanResultFragment fragment);

  public abstract void injectCollectionFragment(CollectionFragment fragment);

  public abstract void injectDetailImageFragment(DetailImageFragment fragment);

  public abstract void injectDetailPagerFragment(DetailPagerFragment fragment);

  public abstract void injectDetailVideoFragment(DetailVideoFragment fragment);

  public abstract void injectEditorListFragment(EditorListFragment fragment);

  public abstract void injectEditorMenuFragment(EditorMenuFragment fragment);

  public abstract void injectEditorOptionFragment(EditorOptionFragment fragment);

  public abstract void injectEditorPanelFragment(EditorPanelFragment fragment);

  public abstract void injectEditorSheetFragment(EditorSheetFragment fragment);

  public abstract void injectEditorTabFragment(EditorTabFragment fragment);

  public abstract void injectEditorToolFragment(EditorToolFragment fragment);

  public abstract void injectFilterCategoryFragment(FilterCategoryFragment fragment);

  public abstract void injectFilterListFragment(FilterListFragment fragment);

  public abstract void injectFolderFragment(FolderFragment fragment);

  public abstract void injectGalleryLibsFragment(GalleryLibsFragment fragment);

  public abstract void injectGridOptionsFragment(GridOptionsFragment fragment);

  public abstract void injectGridSortFragment(GridSortFragment fragment);

  /**
   * Target of inject(HomeFragment); the overload passes its argument through unchanged, so a
   * HomeFragment arrives here as given.
   */
  public abstract void injectHomeFragment(HomeFragment fragment);

  public abstract void injectLibraryAlbumFragment(LibraryAlbumFragment fragment);

  public abstract void injectLibraryMediaFragment(LibraryMediaFragment fragment);

  public abstract void injectLibraryMenuFragment(LibraryMenuFragment fragment);

  public abstract void injectLibrarySortFragment(LibrarySortFragment fragment);

  public abstract void injectLookListFragment(LookListFragment fragment);

  public abstract void injectLookMenuFragment(LookMenuFragment fragment);

  public abstract void injectLookPreviewFragment(LookPreviewFragment fragment);

  public abstract void injectMakeupPanelFragment(MakeupPanelFragment fragment);

  public abstract void injectMediaGridFragment(MediaGridFragment fragment);

  public abstract void injectMediaListFragment(MediaListFragment fragment);

  public abstract void injectPickerFragment(PickerFragment fragment);

  public abstract void injectRecentMediaFragment(RecentMediaFragment fragment);

  public abstract void injectSelectDetailFragment(SelectDetailFragment fragment);

  /**
   * SimpleDialogFragment has its own method here; the class also implements
   * LoggingDialogFragment.Injector without overriding any of its methods, which an abstract class
   * may leave to a concrete subclass or to defaults in the interface.
   */
  public abstract void injectSimpleDialogFragment(SimpleDialogFragment fragment);

  public abstract void injectStickerCategoryFragment(StickerCategoryFragment fragment);

  public abstract void injectStickerListFragment(StickerListFragment fragment);

  public abstract void injectTimelineFragment(TimelineFragment fragment);

  /**
   * Each overload is final, so subclasses cannot reroute it; it only forwards, leaving the
   * injection itself to the subclass's body of the abstract method.
   */
  @Override
  public final void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  /**
   * Overrides an injector interface's inject for AiEffectFragment and forwards to
   * injectAiEffectFragment.
   */
  @Override
  public final void inject(AiEffectFragment fragment) {
    injectAiEffectFragment(fragment);
  }

  /**
   * The overload is chosen at compile time by the argument's static type: a SaveFinishFragment
   * held as a plain Fragment matches none of the three inject overloads and does not compile.
   */
  @Override
  public final void inject(SaveFinishFragment fragment) {
    injectAiEffectSubFragment(fragment);
  }
}
