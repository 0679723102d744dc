package app.makeup.look

/**
 * One look of the look lists: its key, its makeup and filter, and how its label shows (icon,
 * name, tint). Face shape and skin beauty come with it when the look sets them. Saved and custom
 * looks are kept as Gson JSON of this class.
 *
 * @param iconResId drawable of the label; 0 for none
 * @param color tint of the label's name, used when hasColor is set
 */
class LabelItem(
    val key: String,
    var lookMakeup: LookMakeup?,
    var lookFilter: LookFilter?,
    val iconResId: Int = 0,
    val color: Int = 0,
    val hasColor: Boolean = false
) {
    /** String resource of the name; 0 shows name instead. */
    var nameRes: Int = 0
    var name: String? = null

    /** Key of the look group the look sits in; LookGroup sets it. */
    var labelKey: String = ""

    var faceParams: FaceParams? = null
    var bodyParams: BodyParams? = null

    val lookKey: String get() = key
    val icon: Int get() = iconResId

    /** What the label shows and applies; equal contents need no rebinding. */
    val content: List<Any?>
        get() = listOf(name, nameRes, iconResId, color, hasColor, lookMakeup, lookFilter, faceParams, bodyParams)

    fun setMakeup(makeup: LookMakeup?) {
        lookMakeup = makeup
    }

    fun setFilter(filter: LookFilter?) {
        lookFilter = filter
    }
}
