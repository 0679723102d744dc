package media

/**
 * What kind of look a LookMakeup is, from the look's makeupType attribute (1 to 3; anything else
 * is TYPE_NONE).
 */
enum class LookType {
    /** Not set, or a custom look built from parameters. */
    TYPE_NONE,

    /** An everyday look. */
    TYPE_DAILY,

    /** A look inside a theme. */
    TYPE_THEME_SUB,

    /** The main look of a theme. */
    TYPE_THEME_MAIN
}
