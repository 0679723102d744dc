package app.makeup.look

/**
 * A look's face shape: the render kit's 26 shape intensities, in the order of
 * app.params.FaceConfig's constructor (named beside each). The defaults are the neutral values.
 */
data class FaceParams(
    /** cheekThinning */
    var faceParam1: Double = 0.0,
    /** cheekV */
    var faceParam2: Double = 0.0,
    /** cheekNarrow */
    var faceParam3: Double = 0.0,
    /** cheekShort */
    var faceParam4: Double = 0.0,
    /** cheekSmall */
    var faceParam5: Double = 0.0,
    /** cheekBones */
    var faceParam6: Double = 0.0,
    /** lowerJaw */
    var faceParam7: Double = 0.0,
    /** eyeEnlarging */
    var faceParam8: Double = 0.0,
    /** eyeCircle */
    var faceParam9: Double = 0.0,
    /** chin */
    var faceParam10: Double = 0.5,
    /** forHead */
    var faceParam11: Double = 0.5,
    /** nose */
    var faceParam12: Double = 0.0,
    /** mouth */
    var faceParam13: Double = 0.5,
    /** canthus */
    var faceParam14: Double = 0.0,
    /** eyeSpace */
    var faceParam15: Double = 0.5,
    /** eyeRotate */
    var faceParam16: Double = 0.5,
    /** longNose */
    var faceParam17: Double = 0.5,
    /** philtrum */
    var faceParam18: Double = 0.5,
    /** smile */
    var faceParam19: Double = 0.0,
    /** browHeight */
    var faceParam20: Double = 0.5,
    /** browSpace */
    var faceParam21: Double = 0.5,
    /** eyeLid */
    var faceParam22: Double = 0.0,
    /** eyeHeight */
    var faceParam23: Double = 0.5,
    /** browThick */
    var faceParam24: Double = 0.5,
    /** lipThick */
    var faceParam25: Double = 0.5,
    /** faceThree */
    var faceParam26: Double = 0.0
)
