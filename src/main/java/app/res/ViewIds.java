package app.res;

/**
 * One int per name; each field's name ends with its value in hex. Because the fields are public,
 * static and not final, any code can change a value for every reader, and they cannot serve as
 * switch case labels.
 */
public abstract class ViewIds {

    /**
     * Example: 0x7f0a0189 is 2131362185 in decimal, matching the name. An added entry must keep
     * this pairing or its name will mislead.
     */
    public static int view7f0a0189 = 2131362185;
    public static int view7f0a04a7 = 2131362983;
    public static int view7f0a0823 = 2131363875;
    public static int view7f0a018a = 2131362186;
    public static int view7f0a04a9 = 2131362985;
    public static int view7f0a0826 = 2131363878;
    public static int view7f0a0190 = 2131362192;
    public static int view7f0a04b3 = 2131362995;
    public static int view7f0a082f = 2131363887;
    public static int view7f0a0199 = 2131362201;
    public static int view7f0a0510 = 2131363088;
    public static int view7f0a0835 = 2131363893;
    public static int view7f0a019d = 2131362205;
    public static int view7f0a0554 = 2131363156;
    public static int view7f0a0839 = 2131363897;
    public static int view7f0a01a1 = 2131362209;
    public static int view7f0a055d = 2131363165;
    public static int view7f0a083b = 2131363899;
    public static int view7f0a01a3 = 2131362211;
    public static int view7f0a05df = 2131363295;
    public static int view7f0a083c = 2131363900;
    public static int view7f0a01a5 = 2131362213;
    public static int view7f0a05e1 = 2131363297;
    public static int view7f0a0841 = 2131363905;
    public static int view7f0a01c8 = 2131362248;
    public static int view7f0a05e3 = 2131363299;
    public static int view7f0a0842 = 2131363906;
    public static int view7f0a01c9 = 2131362249;
    public static int view7f0a05e7 = 2131363303;
    public static int view7f0a0843 = 2131363907;
    public static int view7f0a01f2 = 2131362290;
    public static int view7f0a05f2 = 2131363314;
    public static int view7f0a0846 = 2131363910;
    public static int view7f0a01f3 = 2131362291;
    public static int view7f0a060e = 2131363342;
    public static int view7f0a0853 = 2131363923;
    public static int view7f0a01f5 = 2131362293;
    public static int view7f0a060f = 2131363343;
    public static int view7f0a0859 = 2131363929;
    public static int view7f0a01f7 = 2131362295;
    public static int view7f0a0610 = 2131363344;
    public static int view7f0a085b = 2131363931;
    public static int view7f0a0272 = 2131362418;
    public static int view7f0a0611 = 2131363345;
    public static int view7f0a0863 = 2131363939;
    public static int view7f0a0277 = 2131362423;
    public static int view7f0a0612 = 2131363346;
    public static int view7f0a0864 = 2131363940;
    public static int view7f0a027f = 2131362431;
    public static int view7f0a061d = 2131363357;
    public static int view7f0a0869 = 2131363945;
    public static int view7f0a0280 = 2131362432;
    public static int view7f0a0640 = 2131363392;
    public static int view7f0a086b = 2131363947;
    public static int view7f0a028c = 2131362444;
    public static int view7f0a0644 = 2131363396;
    public static int view7f0a0871 = 2131363953;
    public static int view7f0a0295 = 2131362453;
    public static int view7f0a064d = 2131363405;
    public static int view7f0a0872 = 2131363954;
    public static int view7f0a029e = 2131362462;
    public static int view7f0a064e = 2131363406;
    public static int view7f0a0873 = 2131363955;
    public static int view7f0a02e8 = 2131362536;
    public static int view7f0a0660 = 2131363424;
    public static int view7f0a0874 = 2131363956;
    public static int view7f0a030e = 2131362574;
    public static int view7f0a0665 = 2131363429;
    public static int view7f0a0875 = 2131363957;
    public static int view7f0a0330 = 2131362608;
    public static int view7f0a0666 = 2131363430;
    public static int view7f0a0878 = 2131363960;
    public static int view7f0a036b = 2131362667;
    public static int view7f0a0668 = 2131363432;
    public static int view7f0a0890 = 2131363984;
    public static int view7f0a03a4 = 2131362724;
    public static int view7f0a0669 = 2131363433;
    public static int view7f0a0895 = 2131363989;
    /**
     * Entries are interleaved rather than sorted; 0x7f0a0102 = 2131362050 here lies below values
     * as high as 0x7f0a0897.
     */
    public static int view7f0a0102 = 2131362050;
    public static int view7f0a03a5 = 2131362725;
    public static int view7f0a066a = 2131363434;
    public static int view7f0a0896 = 2131363990;
    public static int view7f0a0103 = 2131362051;
    public static int view7f0a03ad = 2131362733;
    public static int view7f0a066b = 2131363435;
    public static int view7f0a0897 = 2131363991;
    public static int view7f0a011a = 2131362074;
    public static int view7f0a03ae = 2131362734;
    public static int view7f0a066e = 2131363438;
    public static int view7f0a0130 = 2131362096;
    public static int view7f0a03cd = 2131362765;
    public static int view7f0a0673 = 2131363443;
    public static int view7f0a013e = 2131362110;
    public static int view7f0a0403 = 2131362819;
    public static int view7f0a0674 = 2131363444;
    public static int view7f0a013f = 2131362111;
    public static int view7f0a0404 = 2131362820;
    public static int view7f0a0675 = 2131363445;
    public static int view7f0a0140 = 2131362112;
    public static int view7f0a0405 = 2131362821;
    public static int view7f0a0676 = 2131363446;
    public static int view7f0a0141 = 2131362113;
    public static int view7f0a0408 = 2131362824;
    public static int view7f0a0678 = 2131363448;
    public static int view7f0a0142 = 2131362114;
    public static int view7f0a0414 = 2131362836;
    public static int view7f0a067d = 2131363453;
    public static int view7f0a0143 = 2131362115;
    public static int view7f0a041c = 2131362844;
    public static int view7f0a069e = 2131363486;
    public static int view7f0a0147 = 2131362119;
    public static int view7f0a041e = 2131362846;
    public static int view7f0a069f = 2131363487;
    public static int view7f0a0151 = 2131362129;
    public static int view7f0a0440 = 2131362880;
    public static int view7f0a06a1 = 2131363489;
    public static int view7f0a0155 = 2131362133;
    public static int view7f0a0441 = 2131362881;
    public static int view7f0a06a5 = 2131363493;
    public static int view7f0a0156 = 2131362134;
    public static int view7f0a0447 = 2131362887;
    public static int view7f0a0797 = 2131363735;
    public static int view7f0a015f = 2131362143;
    public static int view7f0a0452 = 2131362898;
    public static int view7f0a079d = 2131363741;
    public static int view7f0a0161 = 2131362145;
    public static int view7f0a046b = 2131362923;
    public static int view7f0a079f = 2131363743;
    public static int view7f0a016e = 2131362158;
    public static int view7f0a046e = 2131362926;
    public static int view7f0a07a0 = 2131363744;
    public static int view7f0a0170 = 2131362160;
    public static int view7f0a0472 = 2131362930;
    public static int view7f0a07a2 = 2131363746;
    public static int view7f0a0172 = 2131362162;
    public static int view7f0a0474 = 2131362932;
    public static int view7f0a07ed = 2131363821;
    public static int view7f0a0173 = 2131362163;
    public static int view7f0a047e = 2131362942;
    public static int view7f0a0800 = 2131363840;
    public static int view7f0a0181 = 2131362177;
    public static int view7f0a0480 = 2131362944;
    public static int view7f0a0814 = 2131363860;
    public static int view7f0a0184 = 2131362180;
    public static int view7f0a0482 = 2131362946;
    public static int view7f0a0819 = 2131363865;
    public static int view7f0a0185 = 2131362181;
    public static int view7f0a0493 = 2131362963;
    public static int view7f0a081f = 2131363871;
    public static int view7f0a0186 = 2131362182;
    public static int view7f0a0494 = 2131362964;
    public static int view7f0a0820 = 2131363872;
    public static int view7f0a0187 = 2131362183;
    public static int view7f0a0497 = 2131362967;
    public static int view7f0a0821 = 2131363873;
    public static int view7f0a0188 = 2131362184;
    public static int view7f0a049d = 2131362973;
    public static int view7f0a0822 = 2131363874;

}
