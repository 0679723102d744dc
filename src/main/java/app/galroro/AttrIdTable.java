/*
 * Holds styleable attribute arrays for six attribute groups, plus int positions into them, all as
 * public static fields with no methods. A numbered field such as faceStyleableIndex7 picks the
 * entry at that position in the array that shares its prefix, so
 * faceStyleable[faceStyleableIndex7] reads the eighth id. Four arrays are literal id lists, while
 * beautyStyleable and stickerStyleable alias the generated R.styleable.LookFilter and LookMakeup
 * arrays. No field is final, so any code can reassign a value and every later reader sees the
 * change.
 */
package app.galroro;

import com.fenvaro.camera.makeup.app.R;

// Styleable attribute arrays and the indexes into them.
public abstract class AttrIdTable {
    /**
     * The numbered fields are not in index order, and the face and sticker prefixes interleave;
     * each value equals the number in its own name, so stickerStyleableIndex13 holds 13.
     */
    public static int stickerStyleableIndex13 = 13;
    public static int faceStyleableIndex14 = 14;
    public static int stickerStyleableIndex14 = 14;
    public static int faceStyleableIndex15 = 15;
    public static int stickerStyleableIndex15 = 15;
    public static int faceStyleableIndex16 = 16;
    public static int stickerStyleableIndex16 = 16;
    public static int faceStyleableIndex17 = 17;
    public static int stickerStyleableIndex17 = 17;
    public static int faceStyleableIndex18 = 18;
    public static int stickerStyleableIndex18 = 18;
    public static int faceStyleableIndex19 = 19;
    public static int stickerStyleableIndex19 = 19;
    public static int faceStyleableIndex20 = 20;
    public static int stickerStyleableIndex20 = 20;
    public static int faceStyleableIndex21 = 21;
    public static int stickerStyleableIndex21 = 21;
    public static int faceStyleableIndex22 = 22;
    public static int stickerStyleableIndex22 = 22;
    public static int faceStyleableIndex23 = 23;
    public static int stickerStyleableIndex23 = 23;
    public static int faceStyleableIndex24 = 24;
    public static int stickerStyleableIndex24 = 24;
    /**
     * 25 is the last position in faceStyleable, whose 26 ids run from index 0 to 25, and every
     * position from 0 to 25 has a face field.
     */
    public static int faceStyleableIndex25 = 25;
    /**
     * stickerStyleable has fields for positions 0 through 50 except 9 and 25; its length comes
     * from R.styleable.LookMakeup, so whether 50 is in range depends on that generated array.
     */
    public static int stickerStyleableIndex26 = 26;
    public static int stickerStyleableIndex27 = 27;
    /**
     * A field written without an initializer, like this one, holds Java's default 0, so it selects
     * the first entry of its array.
     */
    public static int lipStyleableIndex0;
    public static int stickerStyleableIndex28 = 28;
    /**
     * lipStyleable has ten ids at indexes 0 to 9; only positions 0, 2 and 4 through 9 get a field
     * here.
     */
    public static int lipStyleableIndex2 = 2;
    public static int stickerStyleableIndex29 = 29;
    public static int lipStyleableIndex4 = 4;
    public static int stickerStyleableIndex30 = 30;
    public static int lipStyleableIndex5 = 5;
    public static int stickerStyleableIndex31 = 31;
    public static int lipStyleableIndex6 = 6;
    public static int stickerStyleableIndex32 = 32;
    public static int lipStyleableIndex7 = 7;
    public static int stickerStyleableIndex33 = 33;
    public static int lipStyleableIndex8 = 8;
    public static int stickerStyleableIndex34 = 34;
    public static int lipStyleableIndex9 = 9;
    public static int stickerStyleableIndex35 = 35;
    public static int stickerStyleableIndex36 = 36;
    public static int stickerStyleableIndex37 = 37;
    public static int stickerStyleableIndex38 = 38;
    public static int stickerStyleableIndex39 = 39;
    public static int stickerStyleableIndex40 = 40;
    /**
     * toolbarStyleable has six ids; the fields cover positions 0, 2, 4 and 5, with 0 coming from
     * the default value.
     */
    public static int toolbarStyleableIndex0;
    public static int stickerStyleableIndex41 = 41;
    public static int toolbarStyleableIndex2 = 2;
    public static int stickerStyleableIndex42 = 42;
    public static int toolbarStyleableIndex4 = 4;
    public static int stickerStyleableIndex43 = 43;
    public static int toolbarStyleableIndex5 = 5;
    public static int stickerStyleableIndex44 = 44;
    public static int stickerStyleableIndex45 = 45;
    /**
     * beautyStyleable aliases R.styleable.LookFilter, so whether positions 0 to 2 are in range
     * depends on the length of that generated array.
     */
    public static int beautyStyleableIndex0;
    public static int stickerStyleableIndex46 = 46;
    public static int beautyStyleableIndex1 = 1;
    public static int stickerStyleableIndex47 = 47;
    public static int beautyStyleableIndex2 = 2;
    public static int stickerStyleableIndex48 = 48;
    public static int stickerStyleableIndex49 = 49;
    /**
     * filterStyleable has four ids; the fields cover positions 0, 1 and 3.
     */
    public static int filterStyleableIndex0;
    public static int stickerStyleableIndex50 = 50;
    public static int filterStyleableIndex1 = 1;
    public static int filterStyleableIndex3 = 3;
    public static int faceStyleableIndex0;
    public static int faceStyleableIndex1 = 1;
    public static int stickerStyleableIndex0;
    public static int faceStyleableIndex2 = 2;
    public static int stickerStyleableIndex1 = 1;
    public static int faceStyleableIndex3 = 3;
    public static int stickerStyleableIndex2 = 2;
    public static int faceStyleableIndex4 = 4;
    public static int stickerStyleableIndex3 = 3;
    public static int faceStyleableIndex5 = 5;
    public static int stickerStyleableIndex4 = 4;
    public static int faceStyleableIndex6 = 6;
    public static int stickerStyleableIndex5 = 5;
    public static int faceStyleableIndex7 = 7;
    public static int stickerStyleableIndex6 = 6;
    public static int faceStyleableIndex8 = 8;
    public static int stickerStyleableIndex7 = 7;
    public static int faceStyleableIndex9 = 9;
    public static int stickerStyleableIndex8 = 8;
    public static int faceStyleableIndex10 = 10;
    public static int stickerStyleableIndex10 = 10;
    public static int faceStyleableIndex11 = 11;
    public static int stickerStyleableIndex11 = 11;
    public static int faceStyleableIndex12 = 12;
    public static int stickerStyleableIndex12 = 12;
    public static int faceStyleableIndex13 = 13;
    /**
     * The ids in each literal array ascend. The arrays overlap: 2130969449 is at index 2 here but
     * at index 0 in filterStyleable, so an index only means something against the array named by
     * its prefix.
     */
    public static int[] toolbarStyleable = {2130969049, 2130969391, 2130969449, 2130969477, 2130969520, 2130969805};
    /**
     * This assigns the generated array reference itself, so beautyStyleable and
     * R.styleable.LookFilter are the same object, and writing an element through either one
     * changes both.
     */
    public static int[] beautyStyleable = R.styleable.LookFilter;
    public static int[] filterStyleable = {2130969449, 2130969520, 2130969650, 2130969805};
    /**
     * The same aliasing applies here with R.styleable.LookMakeup; the named index fields further
     * down point into this array.
     */
    public static int[] stickerStyleable = R.styleable.LookMakeup;
    /**
     * 26 ids at indexes 0 to 25, matching faceStyleableIndex0 through faceStyleableIndex25.
     */
    public static int[] faceStyleable = {2130968747, 2130968748, 2130968749, 2130968780, 2130968820, 2130968821, 2130968822,
            2130968823, 2130968824, 2130968825, 2130968826, 2130969235, 2130969236, 2130969237, 2130969241, 2130969245,
            2130969256, 2130969266, 2130969331, 2130969623, 2130969649, 2130969671, 2130969802, 2130969819, 2130969867,
            2130970099};
    /**
     * Ten ids; index 9, from lipStyleableIndex9, reads the last one.
     */
    public static int[] lipStyleable = {2130968720, 2130968855, 2130968921, 2130969060, 2130969231, 2130969951, 2130969957,
            2130969958, 2130970054, 2130970377};

    // Indexes into stickerStyleable (LookMakeup) and beautyStyleable (LookFilter), by attribute name.
    public static int makeupType = R.styleable.LookMakeup_makeupType;
    /**
     * Unlike the numbered fields above, these values come from generated R constants rather than
     * literals, so they follow the attribute order that LookMakeup declares.
     */
    public static int makeupPath = R.styleable.LookMakeup_makeupPath;
    public static int makeupState = R.styleable.LookMakeup_makeupState;
    public static int texLip = R.styleable.LookMakeup_texLip;
    public static int intensityLip = R.styleable.LookMakeup_intensityLip;
    public static int lipType = R.styleable.LookMakeup_lipType;
    public static int isTwoColor = R.styleable.LookMakeup_isTwoColor;
    public static int lipColor = R.styleable.LookMakeup_lipColor;
    public static int lipColor2 = R.styleable.LookMakeup_lipColor2;
    public static int lipColorV2 = R.styleable.LookMakeup_lipColorV2;
    public static int lipHighlightEnable = R.styleable.LookMakeup_lipHighlightEnable;
    public static int lipHighlightStrength = R.styleable.LookMakeup_lipHighlightStrength;
    public static int texBlusher = R.styleable.LookMakeup_texBlusher;
    public static int intensityBlusher = R.styleable.LookMakeup_intensityBlusher;
    public static int blusherColor = R.styleable.LookMakeup_blusherColor;
    public static int blusherColor2 = R.styleable.LookMakeup_blusherColor2;
    public static int texPupil = R.styleable.LookMakeup_texPupil;
    public static int intensityPupil = R.styleable.LookMakeup_intensityPupil;
    public static int pupilColor = R.styleable.LookMakeup_pupilColor;
    public static int pupilColorOverride = R.styleable.LookMakeup_pupilColorOverride;
    public static int texBrow = R.styleable.LookMakeup_texBrow;
    public static int intensityEyeBrow = R.styleable.LookMakeup_intensityEyeBrow;
    public static int browWarp = R.styleable.LookMakeup_browWarp;
    public static int browWarpType = R.styleable.LookMakeup_browWarpType;
    public static int eyeBrowColor = R.styleable.LookMakeup_eyeBrowColor;
    public static int texEye = R.styleable.LookMakeup_texEye;
    public static int intensityEye = R.styleable.LookMakeup_intensityEye;
    public static int blendTypeTexEye = R.styleable.LookMakeup_blendTypeTexEye;
    public static int blendTypeTexEye2 = R.styleable.LookMakeup_blendTypeTexEye2;
    public static int blendTypeTexEye3 = R.styleable.LookMakeup_blendTypeTexEye3;
    public static int blendTypeTexEye4 = R.styleable.LookMakeup_blendTypeTexEye4;
    public static int eyeColor = R.styleable.LookMakeup_eyeColor;
    public static int eyeColor2 = R.styleable.LookMakeup_eyeColor2;
    public static int eyeColor3 = R.styleable.LookMakeup_eyeColor3;
    public static int texEyeLiner = R.styleable.LookMakeup_texEyeLiner;
    public static int intensityEyeLiner = R.styleable.LookMakeup_intensityEyeLiner;
    public static int eyeLinerColor = R.styleable.LookMakeup_eyeLinerColor;
    public static int texEyeLash = R.styleable.LookMakeup_texEyeLash;
    public static int intensityEyelash = R.styleable.LookMakeup_intensityEyelash;
    public static int eyelashColor = R.styleable.LookMakeup_eyelashColor;
    public static int texFoundation = R.styleable.LookMakeup_texFoundation;
    public static int intensityFoundation = R.styleable.LookMakeup_intensityFoundation;
    public static int foundationColor = R.styleable.LookMakeup_foundationColor;
    public static int texShadow = R.styleable.LookMakeup_texShadow;
    public static int intensityShadow = R.styleable.LookMakeup_intensityShadow;
    public static int shadowColor = R.styleable.LookMakeup_shadowColor;
    public static int texHighlight = R.styleable.LookMakeup_texHighlight;
    public static int intensityHighlight = R.styleable.LookMakeup_intensityHighlight;
    public static int highlightColor = R.styleable.LookMakeup_highlightColor;
    /**
     * The last three are LookFilter positions, for use with beautyStyleable, which aliases that
     * array.
     */
    public static int lookFilterName = R.styleable.LookFilter_lookFilterName;
    public static int lookFilterIntensity = R.styleable.LookFilter_lookFilterIntensity;
    public static int lookFilterStrength = R.styleable.LookFilter_lookFilterStrength;
}
