package app.galroro;

// Styleable attribute arrays and the indexes into them.
public abstract class AttrIdTable {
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
    public static int faceStyleableIndex25 = 25;
    public static int stickerStyleableIndex26 = 26;
    public static int stickerStyleableIndex27 = 27;
    /**
     * A static int with no initializer takes Java's default of 0, so this index points at the
     * first element. The same holds for toolbarStyleableIndex0, beautyStyleableIndex0,
     * filterStyleableIndex0, faceStyleableIndex0 and stickerStyleableIndex0.
     */
    public static int lipStyleableIndex0;
    public static int stickerStyleableIndex28 = 28;
    /**
     * lipStyleable has 10 entries but only positions 0, 2 and 4 through 9 have names here.
     * Positions 1 and 3 are reachable only by number.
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
     * toolbarStyleable has 6 entries, and only positions 0, 2, 4 and 5 are named.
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
    public static int beautyStyleableIndex0;
    public static int stickerStyleableIndex46 = 46;
    public static int beautyStyleableIndex1 = 1;
    public static int stickerStyleableIndex47 = 47;
    public static int beautyStyleableIndex2 = 2;
    public static int stickerStyleableIndex48 = 48;
    public static int stickerStyleableIndex49 = 49;
    /**
     * filterStyleable has 4 entries, and position 2 is unnamed.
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
     * Every array is in ascending order. Inserting or removing a value shifts every later
     * position, so each index constant for that array must be updated to match.
     */
    public static int[] toolbarStyleable = {2130969049, 2130969391, 2130969449, 2130969477, 2130969520, 2130969805};
    public static int[] beautyStyleable = {2130969278, 2130969279, 2130969280};
    public static int[] filterStyleable = {2130969449, 2130969520, 2130969650, 2130969805};
    /**
     * stickerStyleable has 51 entries, so the valid indexes are 0 to 50. Positions 9 and 25 have
     * no named constant.
     */
    public static int[] stickerStyleable = {2130968721, 2130968722, 2130968723, 2130968724, 2130968750, 2130968975, 2130968977,
            2130968978, 2130969172, 2130969176, 2130969177, 2130969181, 2130969232, 2130969233, 2130969234, 2130969238,
            2130969239, 2130969240, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969335, 2130969336, 2130969337,
            2130969408, 2130969409, 2130969410, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622,
            2130969624, 2130969926, 2130969927, 2130969928, 2130969929, 2130970040, 2130970041, 2130970042};
    /**
     * faceStyleable has 26 entries, and faceStyleableIndex0 through faceStyleableIndex25 cover
     * every position.
     */
    public static int[] faceStyleable = {2130968747, 2130968748, 2130968749, 2130968780, 2130968820, 2130968821, 2130968822,
            2130968823, 2130968824, 2130968825, 2130968826, 2130969235, 2130969236, 2130969237, 2130969241, 2130969245,
            2130969256, 2130969266, 2130969331, 2130969623, 2130969649, 2130969671, 2130969802, 2130969819, 2130969867,
            2130970099};
    public static int[] lipStyleable = {2130968720, 2130968855, 2130968921, 2130969060, 2130969231, 2130969951, 2130969957,
            2130969958, 2130970054, 2130970377};
}
