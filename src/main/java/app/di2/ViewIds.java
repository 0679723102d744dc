/*
 * Sixty-one mutable static int view identifiers, set when the class loads. Because the fields are
 * not final, each value is read at run time, none can serve as a switch case label, and any
 * reassignment is seen by every reader. Values rise strictly in declaration order, from idLowerA
 * through idLowerZ, then idUpperA through idUpperZ, then idLowerA0 through idLowerJ0.
 */
package app.di2;

import com.fenvaro.camera.makeup.app.R;

public abstract class ViewIds {

    public static int idLowerA = 2131361945;

    public static int idLowerB = 2131361968;

    public static int idLowerC = 2131362011;

    public static int idLowerD = 2131362170;

    public static int idLowerE = 2131362171;

    public static int idLowerF = 2131362178;

    public static int idLowerG = 2131362238;

    public static int idLowerH = 2131362240;

    public static int idLowerI = 2131362728;

    public static int idLowerJ = 2131362775;

    public static int idLowerK = 2131362776;

    public static int idLowerL = 2131362777;

    public static int idLowerM = 2131362778;

    /**
     * idLowerJ through idLowerN hold five consecutive values, as do idLowerO through idLowerS.
     */
    public static int idLowerN = 2131362779;

    public static int idLowerO = 2131362793;

    public static int idLowerP = 2131362794;

    public static int idLowerQ = 2131362795;

    public static int idLowerR = 2131362796;

    public static int idLowerS = 2131362797;

    public static int idLowerT = 2131362800;

    public static int idLowerU = 2131362801;

    public static int idLowerV = 2131362802;

    public static int idLowerW = 2131362803;

    public static int idLowerX = 2131362804;

    public static int idLowerY = 2131362807;

    public static int idLowerZ = 2131362808;

    /**
     * The upper-case names continue the ascending values right after idLowerZ; idLowerX through
     * idUpperC are consecutive.
     */
    public static int idUpperA = 2131362809;

    public static int idUpperB = 2131362810;

    public static int idUpperC = 2131362811;

    public static int idUpperD = 2131362813;

    public static int idUpperE = 2131362814;

    public static int idUpperF = 2131362818;

    public static int idUpperG = 2131362827;

    public static int idUpperH = 2131362828;

    public static int idUpperI = 2131362891;

    public static int idUpperJ = 2131362907;

    public static int idUpperK = 2131363001;

    public static int idUpperL = 2131363003;

    public static int idUpperM = 2131363004;

    public static int idUpperN = 2131363005;

    public static int idUpperO = 2131363154;

    public static int idUpperP = 2131363157;

    public static int idUpperQ = 2131363301;

    public static int idUpperR = 2131363312;

    public static int idUpperS = 2131363347;

    /**
     * idUpperS through idLowerA0 form the longest consecutive run, nine values.
     */
    public static int idUpperT = 2131363348;

    public static int idUpperU = 2131363349;

    public static int idUpperV = 2131363350;

    public static int idUpperW = 2131363351;

    public static int idUpperX = 2131363352;

    public static int idUpperY = 2131363353;

    public static int idUpperZ = 2131363354;

    /**
     * The names with the 0 suffix continue after idUpperZ and are still ascending.
     */
    public static int idLowerA0 = 2131363355;

    public static int idLowerB0 = 2131363393;

    public static int idLowerC0 = 2131363556;

    public static int idLowerD0 = 2131363821;

    public static int idLowerE0 = 2131363823;

    public static int idLowerF0 = 2131363824;

    public static int idLowerG0 = 2131363825;

    public static int idLowerH0 = 2131363826;

    public static int idLowerI0 = 2131363830;

    public static int idLowerJ0 = 2131363993;

    public static int overlayView = R.id.overlay_view;

    public static int iconView = R.id.icon_view;

    public static int titleView = R.id.title_view;

    public static int pager = R.id.pager;

    public static int tabLayout = R.id.tab_layout;

    public static int dividerView = R.id.divider_view;

    public static int subtitleView = R.id.subtitle_view;

    public static int bottomDividerView = R.id.bottom_divider_view;

    public static int tabFragmentContainer = R.id.tab_fragment_container;

    public static int naviBarrier = R.id.navi_barrier;

    public static int prepare4AdLayout = R.id.prepare4_ad_layout;

    public static int previewImage = R.id.preview_image;

    public static int overlayContainer = R.id.overlay_container;

    public static int flashButton = R.id.flash_button;

    public static int switchCameraButton = R.id.switch_camera_button;

    public static int closeButton = R.id.close_button;

    public static int bottomContainer = R.id.bottom_container;

    public static int filterButton = R.id.filter_button;

    public static int beautyButton = R.id.beauty_button;

    public static int shapeButton = R.id.shape_button;

    public static int thumbnailImage = R.id.thumbnail_image;

    public static int confirmButton = R.id.confirm_button;

    public static int cancelButton = R.id.cancel_button;

    public static int sampleImage = R.id.sample_image;

    public static int separatorView = R.id.separator_view;

    public static int styleButton = R.id.style_button;

    public static int effectContainer = R.id.effect_container;

    public static int intensityButton = R.id.intensity_button;

    public static int scrollView = R.id.scroll_view;

    public static int lipButton = R.id.lip_button;

    public static int eyeButton = R.id.eye_button;

    public static int cheekButton = R.id.cheek_button;

    public static int makeupToolbar = R.id.makeup_toolbar;

    public static int backIcon = R.id.back_icon;

    public static int filterList = R.id.filter_list;

    public static int styleList = R.id.style_list;

    public static int colorList = R.id.color_list;

    public static int patternList = R.id.pattern_list;

    public static int infoIcon = R.id.info_icon;

    public static int makeupTitleText = R.id.makeup_title_text;

    public static int hintText = R.id.hint_text;

    public static int valueText = R.id.value_text;

    public static int labelText = R.id.label_text;

    public static int tipsView = R.id.tips_view;

    public static int fragmentContainer = R.id.fragment_container;

    public static int imageView = R.id.image_view;

    public static int textView = R.id.text_view;

    public static int shapeItemImageView = R.id.shape_item_image_view;

    public static int actionHome2Camera = R.id.action_home2_camera;

    public static int home_background = R.id.home_background;

    public static int home_scroll_view = R.id.home_scroll_view;

    public static int recommend_view = R.id.recommend_view;

    public static int home_camera_btn = R.id.home_camera_btn;

    public static int home_photo_editor_btn = R.id.home_photo_editor_btn;

    public static int home_makeup_card_btn = R.id.home_makeup_card_btn;

    public static int home_shape_btn = R.id.home_shape_btn;

    public static int home_skin_btn = R.id.home_skin_btn;

    public static int home_skin_option_five_btn = R.id.home_skin_option_five_btn;

    public static int home_skin_option_six_btn = R.id.home_skin_option_six_btn;

    public static int home_makeup_btn = R.id.home_makeup_btn;

    public static int home_look_btn = R.id.home_look_btn;

    public static int home_look_image = R.id.home_look_image;

    public static int home_filter_btn = R.id.home_filter_btn;

    public static int home_filter_image = R.id.home_filter_image;

    public static int home_sticker_btn = R.id.home_sticker_btn;

    public static int home_collage_btn = R.id.home_collage_btn;

    public static int look_refresh_btn = R.id.look_refresh_btn;

    public static int look_list = R.id.look_list;

    public static int sticker_refresh_btn = R.id.sticker_refresh_btn;

    public static int sticker_list = R.id.sticker_list;

    public static int list_refresh_btn = R.id.list_refresh_btn;

    public static int collage_list = R.id.collage_list;

    public static int ai_effect_list = R.id.ai_effect_list;

    public static int home_toolbar = R.id.home_toolbar;

    public static int premium_btn = R.id.premium_btn;

    public static int settings_btn = R.id.settings_btn;

    public static int tips_guide_view = R.id.tips_guide_view;

    public static int tips_text = R.id.tips_text;

    public static int ai_effect_cover = R.id.ai_effect_cover;

    public static int ai_effect_label = R.id.ai_effect_label;
}
