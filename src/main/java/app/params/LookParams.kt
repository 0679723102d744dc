package app.params

/**
 * Everything one look sets on the render kit at once. A null part leaves the current values.
 * intensity is the strength of the look as a whole.
 */
class LookParams(
    val intensity: Double,
    val bodyConfig: BodyConfig?,
    val faceConfig: FaceConfig?,
    val filterParams: FilterParams?,
    val makeupParams: ExtraParams?
)
