package app.makeup.look

/**
 * A look's skin beauty: the render kit's eight skin intensities, in the order of
 * app.params.BodyConfig's constructor (named beside each). 0 is no beauty.
 */
data class BodyParams(
    /** blur */
    var bodyParam1: Double = 0.0,
    /** color */
    var bodyParam2: Double = 0.0,
    /** red */
    var bodyParam3: Double = 0.0,
    /** sharpen */
    var bodyParam4: Double = 0.0,
    /** eyeBright */
    var bodyParam5: Double = 0.0,
    /** tooth */
    var bodyParam6: Double = 0.0,
    /** removePouch */
    var bodyParam7: Double = 0.0,
    /** removeLawPattern */
    var bodyParam8: Double = 0.0
)
