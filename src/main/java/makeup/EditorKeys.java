package makeup;

/**
 * Names of the extras that travel with a media pick started for an AI effect. Home puts the first
 * two when an AI tile opens the picker; the AI effect screen puts all three when the user picks
 * another photo for the same effect.
 */
public final class EditorKeys {

    private EditorKeys() {
    }

    /** Boolean: the pick is for an AI effect. */
    public static String firstFlagKey() {
        return "key_is_ai_effect";
    }

    /** String: the name of the AiEffect.Type to run on the picked photo. */
    public static String effectTypeKey() {
        return "key_ai_effect_type";
    }

    /** Boolean: the pick was started again from the AI effect screen, not from home. */
    public static String secondFlagKey() {
        return "key_is_ai_effect_repick";
    }
}
