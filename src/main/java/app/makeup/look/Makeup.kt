package app.makeup.look

/**
 * One makeup offered in the makeup category (a lipstick, a blusher):
 * makeupParam1 its id, makeupParam2 the id its sub-options name as target (null when it has
 * none), makeupParam3 the makeup settings it sets, keyed by setting name, and makeupParam4 whether
 * it is the "none" entry that clears its makeup, in which case the keys of makeupParam3 name the
 * clear actions.
 */
data class Makeup(
    val makeupParam1: String,
    val makeupParam2: String?,
    val makeupParam3: Map<String, Any?>,
    val makeupParam4: Boolean = false
) {
    /**
     * The makeup's strength: its "makeup_intensity" setting, else its first "makeup_intensity_*"
     * setting, else full strength (1).
     */
    val intensity: Double
        get() = ((makeupParam3["makeup_intensity"]
            ?: makeupParam3.entries.firstOrNull { it.key.startsWith("makeup_intensity_") }?.value) as? Number)
            ?.toDouble() ?: 1.0
}
