/*
 * Binds one large layout, a ConstraintLayout root with many children, to typed final fields.
 * inflate inflates the layout against an optional parent and hands the root to bind. bind runs one
 * lookup per child in a fixed order and passes every result to a single constructor. The children
 * fall into two runs: one looked up with camelCase ViewIds constants and one with snake_case
 * constants. The constructor and bind keep the same order, which differs from the order in which
 * the fields are declared.
 */
package app.ui.binding2;

import app.di2.LayoutIds;
import app.di2.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.camera.makeup.app.widget.HighlightTips;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the makeup panel layout: 33 child views under a ConstraintLayout root, plus the 28
 * views of the home screen that HomeFragment uses. Every one is required, so removing any single
 * view from the layout makes bind throw.
 */
public final class MakeupPanelBinding {
    /**
     * Holds the same object bind received as rootView, cast to ConstraintLayout. getRoot returns
     * it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The three FrameLayout fields are typed only as FrameLayout. bind accepts any subclass at the
     * matching ID, since the generic lookup casts to the declared type.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout effectContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    /**
     * The ten MaterialButton fields are declared alphabetically, but bind fills them in a
     * different order. Find a button by name rather than by position when editing the constructor.
     */
    @NonNull
    public final MaterialButton beautyButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton cheekButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton eyeButton;

    @NonNull
    public final MaterialButton filterButton;

    @NonNull
    public final MaterialButton intensityButton;

    @NonNull
    public final MaterialButton lipButton;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final MaterialButton styleButton;

    /**
     * Looked up with ViewIds.scrollView. homeScrollView in the home-screen group uses a separate
     * constant.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from ViewIds.makeupToolbar, not from a constant named toolbar. GiftToolbarBinding is
     * the class that looks up ViewIds.toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The three AppCompatImageButton fields must be declared as that class or a subclass in the
     * layout, or the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatImageButton flashButton;

    @NonNull
    public final AppCompatImageButton switchCameraButton;

    /**
     * Image fields are split by class: AppCompatImageView here and ShapeableImageView further
     * down. Moving a view between those classes in the layout means changing the field, parameter
     * and local types together.
     */
    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final AppCompatImageView previewImage;

    /**
     * Four AppCompatTextView fields sit in this group and many more in the home group. A mix-up
     * between the parameter positions of two text views therefore compiles without error.
     */
    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView makeupTitleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * tipsView and tipsGuideView share the HighlightTips class but come from different ID
     * constants, ViewIds.tipsView and ViewIds.tips_guide_view.
     */
    @NonNull
    public final HighlightTips tipsView;

    /**
     * Four RecyclerView fields belong to this group and four more to the home group. bind only
     * checks that each exists and is a RecyclerView, so adapters and layout managers are left for
     * the caller to set.
     */
    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final RecyclerView filterList;

    @NonNull
    public final RecyclerView patternList;

    @NonNull
    public final RecyclerView styleList;

    /**
     * Typed as plain View, so its layout class can change freely as long as the ID stays.
     */
    @NonNull
    public final View separatorView;

    /**
     * sampleImage and thumbnailImage are found at separate points in bind: thumbnailImage just
     * before confirmButton and sampleImage just after cancelButton.
     */
    @NonNull
    public final ShapeableImageView sampleImage;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    // The home screen's views.
    @NonNull
    public final View homeBackground;

    /**
     * Like the rest of the home-screen group, homeScrollView is looked up with a snake_case
     * ViewIds constant, here ViewIds.home_scroll_view.
     */
    @NonNull
    public final NestedScrollView homeScrollView;

    @NonNull
    public final ShapeableImageView recommendView;

    /**
     * Most home fields named with Btn are AppCompatTextView. homeLookBtn and homeFilterBtn are
     * LinearLayouts, and settingsBtn is an AppCompatImageView, so their lookups cast to those
     * classes.
     */
    @NonNull
    public final AppCompatTextView homeCameraBtn;

    @NonNull
    public final AppCompatTextView homePhotoEditorBtn;

    @NonNull
    public final AppCompatTextView homeMakeupCardBtn;

    @NonNull
    public final AppCompatTextView homeShapeBtn;

    @NonNull
    public final AppCompatTextView homeSkinBtn;

    @NonNull
    public final AppCompatTextView homeSkinOptionFiveBtn;

    @NonNull
    public final AppCompatTextView homeSkinOptionSixBtn;

    @NonNull
    public final AppCompatTextView homeMakeupBtn;

    /**
     * homeLookBtn and homeLookImage are separate lookups from rootView. bind does not check that
     * the image sits inside the LinearLayout, only that both exist.
     */
    @NonNull
    public final LinearLayout homeLookBtn;

    @NonNull
    public final AppCompatImageView homeLookImage;

    @NonNull
    public final LinearLayout homeFilterBtn;

    @NonNull
    public final AppCompatImageView homeFilterImage;

    @NonNull
    public final AppCompatTextView homeStickerBtn;

    @NonNull
    public final AppCompatTextView homeCollageBtn;

    /**
     * Each refresh text view is looked up just before its list: lookRefreshBtn then lookList,
     * stickerRefreshBtn then stickerList, and listRefreshBtn then collageList.
     */
    @NonNull
    public final AppCompatTextView lookRefreshBtn;

    @NonNull
    public final RecyclerView lookList;

    @NonNull
    public final AppCompatTextView stickerRefreshBtn;

    @NonNull
    public final RecyclerView stickerList;

    @NonNull
    public final AppCompatTextView listRefreshBtn;

    @NonNull
    public final RecyclerView collageList;

    /**
     * aiEffectList has no refresh view before it in bind and is the last RecyclerView looked up.
     */
    @NonNull
    public final RecyclerView aiEffectList;

    /**
     * homeToolbar is a ConstraintLayout, not a Toolbar like the toolbar field above. It is looked
     * up with ViewIds.home_toolbar.
     */
    @NonNull
    public final ConstraintLayout homeToolbar;

    @NonNull
    public final AppCompatTextView premiumBtn;

    @NonNull
    public final AppCompatImageView settingsBtn;

    /**
     * This is the last field, the last lookup and the last constructor argument. Adding a view
     * means appending to all three lists or inserting at matching positions.
     */
    @NonNull
    public final HighlightTips tipsGuideView;

    /**
     * Takes 62 arguments, root first, in exactly the order bind finds the views. The field
     * declarations use another order, so match a parameter to its field by name, not by position.
     * Many parameters share a type, so a transposed pair still compiles.
     */
    public MakeupPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView previewImage,
            @NonNull FrameLayout overlayContainer,
            @NonNull AppCompatImageButton flashButton,
            @NonNull AppCompatImageButton switchCameraButton,
            @NonNull AppCompatImageButton closeButton,
            @NonNull FrameLayout bottomContainer,
            @NonNull MaterialButton filterButton,
            @NonNull MaterialButton beautyButton,
            @NonNull MaterialButton shapeButton,
            @NonNull ShapeableImageView thumbnailImage,
            @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton,
            @NonNull ShapeableImageView sampleImage,
            @NonNull View separatorView,
            @NonNull MaterialButton styleButton,
            @NonNull FrameLayout effectContainer,
            @NonNull MaterialButton intensityButton,
            @NonNull NestedScrollView scrollView,
            @NonNull MaterialButton lipButton,
            @NonNull MaterialButton eyeButton,
            @NonNull MaterialButton cheekButton,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatImageView backIcon,
            @NonNull RecyclerView filterList,
            @NonNull RecyclerView styleList,
            @NonNull RecyclerView colorList,
            @NonNull RecyclerView patternList,
            @NonNull AppCompatImageView infoIcon,
            @NonNull AppCompatTextView makeupTitleText,
            @NonNull AppCompatTextView hintText,
            @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView labelText,
            @NonNull HighlightTips tipsView,
            @NonNull View homeBackground,
            @NonNull NestedScrollView homeScrollView,
            @NonNull ShapeableImageView recommendView,
            @NonNull AppCompatTextView homeCameraBtn,
            @NonNull AppCompatTextView homePhotoEditorBtn,
            @NonNull AppCompatTextView homeMakeupCardBtn,
            @NonNull AppCompatTextView homeShapeBtn,
            @NonNull AppCompatTextView homeSkinBtn,
            @NonNull AppCompatTextView homeSkinOptionFiveBtn,
            @NonNull AppCompatTextView homeSkinOptionSixBtn,
            @NonNull AppCompatTextView homeMakeupBtn,
            @NonNull LinearLayout homeLookBtn,
            @NonNull AppCompatImageView homeLookImage,
            @NonNull LinearLayout homeFilterBtn,
            @NonNull AppCompatImageView homeFilterImage,
            @NonNull AppCompatTextView homeStickerBtn,
            @NonNull AppCompatTextView homeCollageBtn,
            @NonNull AppCompatTextView lookRefreshBtn,
            @NonNull RecyclerView lookList,
            @NonNull AppCompatTextView stickerRefreshBtn,
            @NonNull RecyclerView stickerList,
            @NonNull AppCompatTextView listRefreshBtn,
            @NonNull RecyclerView collageList,
            @NonNull RecyclerView aiEffectList,
            @NonNull ConstraintLayout homeToolbar,
            @NonNull AppCompatTextView premiumBtn,
            @NonNull AppCompatImageView settingsBtn,
            @NonNull HighlightTips tipsGuideView) {
        // These are plain assignments with no null checks. The non-null fields rely on bind, which
        // calls this only after every lookup succeeded.
        this.rootLayout = rootView;
        this.previewImage = previewImage;
        this.overlayContainer = overlayContainer;
        this.flashButton = flashButton;
        this.switchCameraButton = switchCameraButton;
        this.closeButton = closeButton;
        this.bottomContainer = bottomContainer;
        this.filterButton = filterButton;
        this.beautyButton = beautyButton;
        this.shapeButton = shapeButton;
        this.thumbnailImage = thumbnailImage;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.sampleImage = sampleImage;
        this.separatorView = separatorView;
        this.styleButton = styleButton;
        this.effectContainer = effectContainer;
        this.intensityButton = intensityButton;
        this.scrollView = scrollView;
        this.lipButton = lipButton;
        this.eyeButton = eyeButton;
        this.cheekButton = cheekButton;
        this.toolbar = toolbar;
        this.backIcon = backIcon;
        this.filterList = filterList;
        this.styleList = styleList;
        this.colorList = colorList;
        this.patternList = patternList;
        this.infoIcon = infoIcon;
        this.makeupTitleText = makeupTitleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.tipsView = tipsView;
        // From here on the parameters are the home-screen views, assigned in the same order bind
        // looks them up.
        this.homeBackground = homeBackground;
        this.homeScrollView = homeScrollView;
        this.recommendView = recommendView;
        this.homeCameraBtn = homeCameraBtn;
        this.homePhotoEditorBtn = homePhotoEditorBtn;
        this.homeMakeupCardBtn = homeMakeupCardBtn;
        this.homeShapeBtn = homeShapeBtn;
        this.homeSkinBtn = homeSkinBtn;
        this.homeSkinOptionFiveBtn = homeSkinOptionFiveBtn;
        this.homeSkinOptionSixBtn = homeSkinOptionSixBtn;
        this.homeMakeupBtn = homeMakeupBtn;
        this.homeLookBtn = homeLookBtn;
        this.homeLookImage = homeLookImage;
        this.homeFilterBtn = homeFilterBtn;
        this.homeFilterImage = homeFilterImage;
        this.homeStickerBtn = homeStickerBtn;
        this.homeCollageBtn = homeCollageBtn;
        this.lookRefreshBtn = lookRefreshBtn;
        this.lookList = lookList;
        this.stickerRefreshBtn = stickerRefreshBtn;
        this.stickerList = stickerList;
        this.listRefreshBtn = listRefreshBtn;
        this.collageList = collageList;
        this.aiEffectList = aiEffectList;
        this.homeToolbar = homeToolbar;
        this.premiumBtn = premiumBtn;
        this.settingsBtn = settingsBtn;
        this.tipsGuideView = tipsGuideView;
    }

    /**
     * Returns the root cast once in bind, the same object as rootLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MakeupPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root even when
        // parent is given. With attachToParent true the root is then added through addView, which
        // needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.makeupPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child one by one from rootView. Each lookup first stores its ID in id, so the
     * throw after the labeled block can name the one that failed. The first failure wins, and
     * later IDs are never checked.
     */
    @NonNull
    public static MakeupPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if previewImage is present but overlayContainer is not, id holds
            // ViewIds.overlayContainer when the break runs, and the exception message ends with
            // that ID's resource name.
            id = ViewIds.previewImage;
            // findChildViewById is generic, so assigning its result to AppCompatImageView inserts
            // a cast. A child with this ID of an unrelated class throws ClassCastException, not
            // the NullPointerException below.
            AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = ViewIds.overlayContainer;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }
            id = ViewIds.flashButton;
            AppCompatImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }
            id = ViewIds.switchCameraButton;
            AppCompatImageButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (switchCameraButton == null) {
                break missingId;
            }
            id = ViewIds.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = ViewIds.bottomContainer;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = ViewIds.filterButton;
            MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = ViewIds.beautyButton;
            MaterialButton beautyButton = ViewBindings.findChildViewById(rootView, id);
            if (beautyButton == null) {
                break missingId;
            }
            id = ViewIds.shapeButton;
            MaterialButton shapeButton = ViewBindings.findChildViewById(rootView, id);
            if (shapeButton == null) {
                break missingId;
            }
            // thumbnailImage is a ShapeableImageView found among the MaterialButton lookups. Its
            // lookup casts to ShapeableImageView, so the layout view must be that class or a
            // subclass.
            id = ViewIds.thumbnailImage;
            ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = ViewIds.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = ViewIds.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = ViewIds.sampleImage;
            ShapeableImageView sampleImage = ViewBindings.findChildViewById(rootView, id);
            if (sampleImage == null) {
                break missingId;
            }
            id = ViewIds.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }
            id = ViewIds.styleButton;
            MaterialButton styleButton = ViewBindings.findChildViewById(rootView, id);
            if (styleButton == null) {
                break missingId;
            }
            id = ViewIds.effectContainer;
            FrameLayout effectContainer = ViewBindings.findChildViewById(rootView, id);
            if (effectContainer == null) {
                break missingId;
            }
            id = ViewIds.intensityButton;
            MaterialButton intensityButton = ViewBindings.findChildViewById(rootView, id);
            if (intensityButton == null) {
                break missingId;
            }
            id = ViewIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = ViewIds.lipButton;
            MaterialButton lipButton = ViewBindings.findChildViewById(rootView, id);
            if (lipButton == null) {
                break missingId;
            }
            id = ViewIds.eyeButton;
            MaterialButton eyeButton = ViewBindings.findChildViewById(rootView, id);
            if (eyeButton == null) {
                break missingId;
            }
            id = ViewIds.cheekButton;
            MaterialButton cheekButton = ViewBindings.findChildViewById(rootView, id);
            if (cheekButton == null) {
                break missingId;
            }
            // The local and the field are both named toolbar, but the ID constant is
            // makeupToolbar. Renaming either name does not change which view is found.
            id = ViewIds.makeupToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ViewIds.backIcon;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            // The four camelCase lists come in this order: filterList, styleList, colorList,
            // patternList. The constructor takes them in the same order, unlike the alphabetical
            // field declarations.
            id = ViewIds.filterList;
            RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
            if (filterList == null) {
                break missingId;
            }
            id = ViewIds.styleList;
            RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
            if (styleList == null) {
                break missingId;
            }
            id = ViewIds.colorList;
            RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
            if (colorList == null) {
                break missingId;
            }
            id = ViewIds.patternList;
            RecyclerView patternList = ViewBindings.findChildViewById(rootView, id);
            if (patternList == null) {
                break missingId;
            }
            id = ViewIds.infoIcon;
            AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }
            id = ViewIds.makeupTitleText;
            AppCompatTextView makeupTitleText = ViewBindings.findChildViewById(rootView, id);
            if (makeupTitleText == null) {
                break missingId;
            }
            id = ViewIds.hintText;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = ViewIds.valueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = ViewIds.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // tipsView closes the camelCase run of lookups. A lookup added to this group must also
            // be inserted at the same position in the constructor call and the parameter list.
            id = ViewIds.tipsView;
            HighlightTips tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }
            // The home-screen run starts here and uses snake_case constants. These lookups still
            // start from the same rootView, so the home views must sit inside this layout's
            // hierarchy.
            id = ViewIds.home_background;
            View homeBackground = ViewBindings.findChildViewById(rootView, id);
            if (homeBackground == null) {
                break missingId;
            }
            id = ViewIds.home_scroll_view;
            NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
            if (homeScrollView == null) {
                break missingId;
            }
            id = ViewIds.recommend_view;
            ShapeableImageView recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) {
                break missingId;
            }
            // The next eight lookups, from home_camera_btn through home_makeup_btn, are all
            // AppCompatTextView. Any of them declared as another view class in the layout throws
            // ClassCastException here.
            id = ViewIds.home_camera_btn;
            AppCompatTextView homeCameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeCameraBtn == null) {
                break missingId;
            }
            id = ViewIds.home_photo_editor_btn;
            AppCompatTextView homePhotoEditorBtn = ViewBindings.findChildViewById(rootView, id);
            if (homePhotoEditorBtn == null) {
                break missingId;
            }
            id = ViewIds.home_makeup_card_btn;
            AppCompatTextView homeMakeupCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeMakeupCardBtn == null) {
                break missingId;
            }
            id = ViewIds.home_shape_btn;
            AppCompatTextView homeShapeBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeShapeBtn == null) {
                break missingId;
            }
            id = ViewIds.home_skin_btn;
            AppCompatTextView homeSkinBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeSkinBtn == null) {
                break missingId;
            }
            // homeSkinOptionFiveBtn and homeSkinOptionSixBtn are consecutive lookups and
            // consecutive constructor arguments of the same class. Swapping them in the return
            // call compiles and binds each field to the other's view.
            id = ViewIds.home_skin_option_five_btn;
            AppCompatTextView homeSkinOptionFiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeSkinOptionFiveBtn == null) {
                break missingId;
            }
            id = ViewIds.home_skin_option_six_btn;
            AppCompatTextView homeSkinOptionSixBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeSkinOptionSixBtn == null) {
                break missingId;
            }
            id = ViewIds.home_makeup_btn;
            AppCompatTextView homeMakeupBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeMakeupBtn == null) {
                break missingId;
            }
            // homeLookBtn is cast to LinearLayout, so the layout must declare it as LinearLayout
            // or a subclass, even though most other home buttons are text views.
            id = ViewIds.home_look_btn;
            LinearLayout homeLookBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeLookBtn == null) {
                break missingId;
            }
            id = ViewIds.home_look_image;
            AppCompatImageView homeLookImage = ViewBindings.findChildViewById(rootView, id);
            if (homeLookImage == null) {
                break missingId;
            }
            id = ViewIds.home_filter_btn;
            LinearLayout homeFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeFilterBtn == null) {
                break missingId;
            }
            id = ViewIds.home_filter_image;
            AppCompatImageView homeFilterImage = ViewBindings.findChildViewById(rootView, id);
            if (homeFilterImage == null) {
                break missingId;
            }
            id = ViewIds.home_sticker_btn;
            AppCompatTextView homeStickerBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeStickerBtn == null) {
                break missingId;
            }
            id = ViewIds.home_collage_btn;
            AppCompatTextView homeCollageBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeCollageBtn == null) {
                break missingId;
            }
            id = ViewIds.look_refresh_btn;
            AppCompatTextView lookRefreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (lookRefreshBtn == null) {
                break missingId;
            }
            id = ViewIds.look_list;
            RecyclerView lookList = ViewBindings.findChildViewById(rootView, id);
            if (lookList == null) {
                break missingId;
            }
            id = ViewIds.sticker_refresh_btn;
            AppCompatTextView stickerRefreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (stickerRefreshBtn == null) {
                break missingId;
            }
            id = ViewIds.sticker_list;
            RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
            if (stickerList == null) {
                break missingId;
            }
            id = ViewIds.list_refresh_btn;
            AppCompatTextView listRefreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (listRefreshBtn == null) {
                break missingId;
            }
            id = ViewIds.collage_list;
            RecyclerView collageList = ViewBindings.findChildViewById(rootView, id);
            if (collageList == null) {
                break missingId;
            }
            id = ViewIds.ai_effect_list;
            RecyclerView aiEffectList = ViewBindings.findChildViewById(rootView, id);
            if (aiEffectList == null) {
                break missingId;
            }
            // The lookup casts homeToolbar to ConstraintLayout; the root cast at the return is a
            // separate step.
            id = ViewIds.home_toolbar;
            ConstraintLayout homeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }
            id = ViewIds.premium_btn;
            AppCompatTextView premiumBtn = ViewBindings.findChildViewById(rootView, id);
            if (premiumBtn == null) {
                break missingId;
            }
            id = ViewIds.settings_btn;
            AppCompatImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingsBtn == null) {
                break missingId;
            }
            // If everything before this succeeded, an absent tips guide view still discards all 60
            // views found so far. Nothing is returned partially.
            id = ViewIds.tips_guide_view;
            HighlightTips tipsGuideView = ViewBindings.findChildViewById(rootView, id);
            if (tipsGuideView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only now, after all lookups. A root of another
            // class gets past every child check and fails here with ClassCastException. Arguments
            // follow the constructor's parameter order exactly.
            return new MakeupPanelBinding((ConstraintLayout) rootView, previewImage, overlayContainer, flashButton,
                    switchCameraButton, closeButton, bottomContainer, filterButton, beautyButton, shapeButton, thumbnailImage,
                    confirmButton, cancelButton, sampleImage, separatorView, styleButton, effectContainer, intensityButton,
                    scrollView, lipButton, eyeButton, cheekButton, toolbar, backIcon, filterList, styleList, colorList, patternList,
                    infoIcon, makeupTitleText, hintText, valueText, labelText, tipsView,
                    homeBackground, homeScrollView, recommendView, homeCameraBtn, homePhotoEditorBtn, homeMakeupCardBtn, homeShapeBtn, homeSkinBtn, homeSkinOptionFiveBtn, homeSkinOptionSixBtn, homeMakeupBtn, homeLookBtn, homeLookImage, homeFilterBtn, homeFilterImage, homeStickerBtn, homeCollageBtn, lookRefreshBtn, lookList, stickerRefreshBtn, stickerList, listRefreshBtn, collageList, aiEffectList, homeToolbar, premiumBtn, settingsBtn, tipsGuideView);
        }
        // Reached only through break missingId. getResourceName expands the int in id into the
        // package, type and entry name of that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
