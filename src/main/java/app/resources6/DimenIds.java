package app.resources6;

/**
 * Holds int dimension IDs whose literals match their hex names, as 2131165280 is 0x7f070060.
 */
public abstract class DimenIds {
    public static int dimen_7f070060 = 2131165280;
    public static int dimen_7f070061 = 2131165281;
    public static int dimen_7f070062 = 2131165282;
    public static int dimen_7f070063 = 2131165283;
    public static int dimen_7f0700c6 = 2131165382;
    public static int dimen_7f0700ce = 2131165390;
    public static int dimen_7f0700d2 = 2131165394;
    /**
     * These five values run consecutively, 2131166305 to 2131166309; the next field jumps by six,
     * to 2131166315.
     */
    public static int dimen_7f070461 = 2131166305;
    public static int dimen_7f070462 = 2131166306;
    public static int dimen_7f070463 = 2131166307;
    public static int dimen_7f070464 = 2131166308;
    public static int dimen_7f070465 = 2131166309;
    public static int dimen_7f07046b = 2131166315;
}
