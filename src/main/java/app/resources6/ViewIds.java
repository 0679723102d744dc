package app.resources6;

import com.fenvaro.camera.makeup.app.R;

/**
 * Holds int view ID fields in two groups. The first group is fixed decimal literals, and a field's
 * literal matches the hex digits in its name, as 2131361973 is 0x7f0a00b5. The second group is
 * copied from R.id when the class is initialized, so those values follow the generated R class
 * rather than this file. All fields are public static and not final, so a reassignment anywhere is
 * seen by every later reader. The runs of consecutive values noted below come straight from the
 * literals.
 */
public abstract class ViewIds {
    public static int id_7f0a00b5 = 2131361973;
    /**
     * Two consecutive values, 2131362050 and 2131362051.
     */
    public static int id_7f0a0102 = 2131362050;
    public static int id_7f0a0103 = 2131362051;
    public static int id_7f0a0122 = 2131362082;
    public static int id_7f0a0134 = 2131362100;
    public static int id_7f0a0145 = 2131362117;
    public static int id_7f0a0147 = 2131362119;
    /**
     * id_7f0a0150 and id_7f0a0151 are consecutive, 2131362128 and 2131362129.
     */
    public static int id_7f0a0150 = 2131362128;
    public static int id_7f0a0151 = 2131362129;
    public static int id_7f0a0153 = 2131362131;
    public static int id_7f0a0155 = 2131362133;
    /**
     * Four consecutive values, 2131362141 through 2131362144.
     */
    public static int id_7f0a015d = 2131362141;
    public static int id_7f0a015e = 2131362142;
    public static int id_7f0a015f = 2131362143;
    public static int id_7f0a0160 = 2131362144;
    public static int id_7f0a0162 = 2131362146;
    public static int id_7f0a016c = 2131362156;
    public static int id_7f0a016e = 2131362158;
    public static int id_7f0a0170 = 2131362160;
    /**
     * Two consecutive values, 2131362162 and 2131362163.
     */
    public static int id_7f0a0172 = 2131362162;
    public static int id_7f0a0173 = 2131362163;
    public static int id_7f0a0175 = 2131362165;
    public static int id_7f0a0181 = 2131362177;
    public static int id_7f0a018c = 2131362188;
    public static int id_7f0a0190 = 2131362192;
    public static int id_7f0a0199 = 2131362201;
    public static int id_7f0a019b = 2131362203;
    public static int id_7f0a019f = 2131362207;
    public static int id_7f0a01a3 = 2131362211;
    /**
     * Two consecutive values, 2131362213 and 2131362214.
     */
    public static int id_7f0a01a5 = 2131362213;
    public static int id_7f0a01a6 = 2131362214;
    /**
     * Five consecutive values, 2131362217 through 2131362221.
     */
    public static int id_7f0a01a9 = 2131362217;
    public static int id_7f0a01aa = 2131362218;
    public static int id_7f0a01ab = 2131362219;
    public static int id_7f0a01ac = 2131362220;
    public static int id_7f0a01ad = 2131362221;
    public static int id_7f0a01bc = 2131362236;
    public static int id_7f0a01bd = 2131362237;
    public static int id_7f0a01c2 = 2131362242;
    public static int id_7f0a01c6 = 2131362246;
    public static int id_7f0a01cb = 2131362251;
    /**
     * Two consecutive values, 2131362290 and 2131362291.
     */
    public static int id_7f0a01f2 = 2131362290;
    public static int id_7f0a01f3 = 2131362291;
    public static int id_7f0a01f5 = 2131362293;
    public static int id_7f0a01f7 = 2131362295;
    public static int id_7f0a0270 = 2131362416;
    public static int id_7f0a0272 = 2131362418;
    public static int id_7f0a0277 = 2131362423;
    /**
     * Two consecutive values, 2131362431 and 2131362432.
     */
    public static int id_7f0a027f = 2131362431;
    public static int id_7f0a0280 = 2131362432;
    public static int id_7f0a0295 = 2131362453;
    public static int id_7f0a029e = 2131362462;
    /**
     * Three consecutive values, 2131362540 through 2131362542.
     */
    public static int id_7f0a02ec = 2131362540;
    public static int id_7f0a02ed = 2131362541;
    public static int id_7f0a02ee = 2131362542;
    public static int id_7f0a031e = 2131362590;
    /**
     * Two consecutive values, 2131362592 and 2131362593.
     */
    public static int id_7f0a0320 = 2131362592;
    public static int id_7f0a0321 = 2131362593;
    public static int id_7f0a036b = 2131362667;
    public static int id_7f0a036c = 2131362668;
    /**
     * Two consecutive values, 2131362724 and 2131362725.
     */
    public static int id_7f0a03a4 = 2131362724;
    public static int id_7f0a03a5 = 2131362725;
    public static int id_7f0a03a8 = 2131362728;
    public static int id_7f0a03ad = 2131362733;
    public static int id_7f0a03ae = 2131362734;
    public static int id_7f0a03cd = 2131362765;
    /**
     * Two consecutive values, 2131362820 and 2131362821.
     */
    public static int id_7f0a0404 = 2131362820;
    public static int id_7f0a0405 = 2131362821;
    public static int id_7f0a0408 = 2131362824;
    public static int id_7f0a041c = 2131362844;
    public static int id_7f0a041e = 2131362846;
    public static int id_7f0a0420 = 2131362848;
    public static int id_7f0a0421 = 2131362849;
    public static int id_7f0a0452 = 2131362898;
    public static int id_7f0a046b = 2131362923;
    public static int id_7f0a0472 = 2131362930;
    public static int id_7f0a0480 = 2131362944;
    public static int id_7f0a0482 = 2131362946;
    public static int id_7f0a0483 = 2131362947;
    public static int id_7f0a0485 = 2131362949;
    public static int id_7f0a0487 = 2131362951;
    public static int id_7f0a048a = 2131362954;
    public static int id_7f0a048b = 2131362955;
    public static int id_7f0a048c = 2131362956;
    /**
     * Seven consecutive values, 2131362973 through 2131362979.
     */
    public static int id_7f0a049d = 2131362973;
    public static int id_7f0a049e = 2131362974;
    public static int id_7f0a049f = 2131362975;
    public static int id_7f0a04a0 = 2131362976;
    public static int id_7f0a04a1 = 2131362977;
    public static int id_7f0a04a2 = 2131362978;
    public static int id_7f0a04a3 = 2131362979;
    public static int id_7f0a04a5 = 2131362981;
    public static int id_7f0a04a7 = 2131362983;
    public static int id_7f0a04aa = 2131362986;
    public static int id_7f0a04b3 = 2131362995;
    /**
     * Three consecutive values, 2131363007 through 2131363009.
     */
    public static int id_7f0a04bf = 2131363007;
    public static int id_7f0a04c0 = 2131363008;
    public static int id_7f0a04c1 = 2131363009;
    public static int id_7f0a04c3 = 2131363011;
    public static int id_7f0a0529 = 2131363113;
    public static int id_7f0a055d = 2131363165;
    /**
     * Three consecutive values, 2131363297 through 2131363299.
     */
    public static int id_7f0a05e1 = 2131363297;
    public static int id_7f0a05e2 = 2131363298;
    public static int id_7f0a05e3 = 2131363299;
    public static int id_7f0a05e7 = 2131363303;
    public static int id_7f0a061d = 2131363357;
    public static int id_7f0a0622 = 2131363362;
    public static int id_7f0a0644 = 2131363396;
    public static int id_7f0a064d = 2131363405;
    public static int id_7f0a064e = 2131363406;
    public static int id_7f0a0660 = 2131363424;
    /**
     * Four consecutive values, 2131363432 through 2131363435.
     */
    public static int id_7f0a0668 = 2131363432;
    public static int id_7f0a0669 = 2131363433;
    public static int id_7f0a066a = 2131363434;
    public static int id_7f0a066b = 2131363435;
    public static int id_7f0a0673 = 2131363443;
    public static int id_7f0a0675 = 2131363445;
    public static int id_7f0a0676 = 2131363446;
    public static int id_7f0a06a0 = 2131363488;
    /**
     * Three consecutive values, 2131363490 through 2131363492.
     */
    public static int id_7f0a06a2 = 2131363490;
    public static int id_7f0a06a3 = 2131363491;
    public static int id_7f0a06a4 = 2131363492;
    public static int id_7f0a0754 = 2131363668;
    public static int id_7f0a0757 = 2131363671;
    public static int id_7f0a0766 = 2131363686;
    public static int id_7f0a0778 = 2131363704;
    public static int id_7f0a078d = 2131363725;
    public static int id_7f0a0797 = 2131363735;
    /**
     * Six consecutive values, 2131363738 through 2131363743.
     */
    public static int id_7f0a079a = 2131363738;
    public static int id_7f0a079b = 2131363739;
    public static int id_7f0a079c = 2131363740;
    public static int id_7f0a079d = 2131363741;
    public static int id_7f0a079e = 2131363742;
    public static int id_7f0a079f = 2131363743;
    /**
     * Two consecutive values, 2131363745 and 2131363746.
     */
    public static int id_7f0a07a1 = 2131363745;
    public static int id_7f0a07a2 = 2131363746;
    public static int id_7f0a07a4 = 2131363748;
    public static int id_7f0a07ca = 2131363786;
    public static int id_7f0a07e5 = 2131363813;
    public static int id_7f0a07ed = 2131363821;
    public static int id_7f0a0802 = 2131363842;
    public static int id_7f0a0804 = 2131363844;
    public static int id_7f0a0826 = 2131363878;
    public static int id_7f0a082f = 2131363887;
    public static int id_7f0a0834 = 2131363892;
    public static int id_7f0a0839 = 2131363897;
    public static int id_7f0a083b = 2131363899;
    public static int id_7f0a083c = 2131363900;
    public static int id_7f0a0842 = 2131363906;
    public static int id_7f0a0843 = 2131363907;
    public static int id_7f0a0853 = 2131363923;
    public static int id_7f0a0854 = 2131363924;
    public static int id_7f0a085b = 2131363931;
    /**
     * Three consecutive values, 2131363938 through 2131363940.
     */
    public static int id_7f0a0862 = 2131363938;
    public static int id_7f0a0863 = 2131363939;
    public static int id_7f0a0864 = 2131363940;
    public static int id_7f0a086a = 2131363946;
    public static int id_7f0a086b = 2131363947;
    public static int id_7f0a0872 = 2131363954;
    public static int id_7f0a088d = 2131363981;
    public static int id_7f0a0895 = 2131363989;

    /**
     * These five values are read from R.id during static initialization, so if R assigns different
     * numbers, these fields follow R while the literals above stay the same.
     */
    public static int CLOSE = R.id.sed_vp_close;
    public static int REWIND = R.id.sed_vp_rewind;
    public static int PLAY_PAUSE = R.id.sed_vp_play_pause;
    public static int FORWARD = R.id.sed_vp_forward;
    public static int OVERLAY = R.id.sed_vp_overlay;
    /**
     * Three more IDs copied from R.id on class load.
     */
    public static int btnCancel = R.id.sed_te_cancel;
    public static int btnConfirm = R.id.sed_te_confirm;
    public static int btnChangeTextStyle = R.id.sed_te_style;
    /**
     * Four IDs copied from R.id; because they are not final, code elsewhere may reassign them.
     */
    public static int progressDialogCancel = R.id.progress_dialog_cancel;
    public static int progressDialogBar = R.id.progress_dialog_bar;
    public static int progressDialogPercent = R.id.progress_dialog_percent;
    public static int progressDialogCount = R.id.progress_dialog_count;
    /**
     * Copied from R.id like the fields above it.
     */
    public static int fragmentContainer = R.id.sed2_fragment_container;
}
