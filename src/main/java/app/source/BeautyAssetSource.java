/*
 * Builds the camera's beauty menu data from two fixed key arrays: getBeautyCategories returns the
 * two category keys, and getBeautyStickers pairs every key with its category, skin keys first and
 * then shape keys, each in array order. Both methods build a new read-only list on each call, so
 * callers cannot change the catalogue.
 */
package app.source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.galroro.BeautyDataSource;

import kotlin.Pair;

/**
 * The beauty adjustments the camera offers, in two categories: skin (the keys that
 * FaceBeautyController.setFilterIntensity takes) and face shape (the keys of setBeautyIntensity).
 * Each beauty item is a pair of its category and its key.
 */
public final class BeautyAssetSource implements BeautyDataSource {
    public static final String CATEGORY_SKIN = "skin";
    public static final String CATEGORY_SHAPE = "shape";

    /**
     * The array order is the order in which these keys appear among the beauty items.
     */
    private static final String[] SKIN = {"blur_intensity", "color_intensity", "red_intensity", "sharpen_intensity", "eye_bright_intensity", "tooth_intensity", "remove_pouch_intensity", "remove_law_pattern_intensity"};

    private static final String[] SHAPE = {"cheek_thinning_intensity", "cheek_v_intensity", "cheek_narrow_intensity", "cheek_short_intensity", "cheek_small_intensity", "cheek_bones_intensity", "lower_jaw_intensity", "eye_enlarging_intensity", "eye_circle_intensity", "chin_intensity", "for_head_intensity", "nose_intensity", "mouth_intensity", "lip_thick_intensity", "eye_height_intensity", "canthus_intensity", "eye_lid_intensity", "eye_space_intensity", "eye_rotate_intensity", "long_nose_intensity", "philtrum_intensity", "smile_intensity", "brow_height_intensity", "brow_space_intensity", "brow_thick_intensity", "face_three_intensity"};

    @Override
    public List getBeautyCategories() {
        return Collections.unmodifiableList(Arrays.asList(CATEGORY_SKIN, CATEGORY_SHAPE));
    }

    @Override
    public List getBeautyStickers() {
        // Pair holds the category first and the key second, so callers can group the items by
        // category.
        List items = new ArrayList();
        for (String key : SKIN) {
            items.add(new Pair(CATEGORY_SKIN, key));
        }
        for (String key : SHAPE) {
            items.add(new Pair(CATEGORY_SHAPE, key));
        }
        // With 8 skin keys and 26 shape keys, the list holds 34 pairs.
        return Collections.unmodifiableList(items);
    }
}
