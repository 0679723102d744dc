/*
 * Builds a makeup look from XML attributes, from another look, or from a ready parameter map,
 * keeping a type, a path, a download state and an ordered map of named render parameters. The
 * attribute constructor turns integer codes into LookType and DownloadState. It then checks each
 * optional attribute and writes a parameter key only when that attribute is present, going region
 * by region from lips down to highlight. Texture paths pass through TextureResolver, numbers and
 * colors become Double, and switches stay Boolean, so readers of parameters must expect these
 * value types.
 */
package app.makeup.look

import android.content.Context
import android.util.AttributeSet
import app.galroro.AttrIdTable
import media.DownloadState
import media.LookType
import java.util.LinkedHashMap

class LookMakeup {

    /**
     * LinkedHashMap keeps keys in first-insertion order, so iteration follows the order of the
     * checks below; a later put on an existing key replaces its value without moving it.
     */
    val parameters: MutableMap<String, Any> = LinkedHashMap()
    val type: LookType
    var path: String
    var state: DownloadState

    constructor(context: Context, attrs: AttributeSet) {

        val array = context.obtainStyledAttributes(attrs, AttrIdTable.stickerStyleable, 0, 0)
        // An absent type attribute reads as 0 and so becomes TYPE_NONE.
        val typeValue = array.getInt(AttrIdTable.makeupType, 0)

        // Codes 1 to 3 pick a type; any other value, such as 0 or 5, falls to TYPE_NONE.
        this.type = when (typeValue) {
            1 -> LookType.TYPE_DAILY
            2 -> LookType.TYPE_THEME_SUB
            3 -> LookType.TYPE_THEME_MAIN
            else -> LookType.TYPE_NONE
        }

        // A missing path becomes the empty string rather than null, keeping the field non-null.
        this.path = array.getString(AttrIdTable.makeupPath) ?: ""

        // Unlike the type, an absent state defaults to 1, so a look with no state attribute is
        // STATE_LOCAL; codes outside 1 to 4 give STATE_NONE.
        val stateValue = array.getInt(AttrIdTable.makeupState, 1)
        this.state = when (stateValue) {
            1 -> DownloadState.STATE_LOCAL
            2 -> DownloadState.STATE_REMOTE
            3 -> DownloadState.STATE_DOWNLOADING
            4 -> DownloadState.STATE_DOWNLOADED
            else -> DownloadState.STATE_NONE
        }

        // Numeric values go through their decimal string so floats keep their written value as doubles.
        if (array.hasValue(AttrIdTable.texLip)) {
            // A null or whitespace-only path is dropped, so the tex_lip key is left out entirely
            // instead of holding an empty value.
            val texPath = array.getString(AttrIdTable.texLip)?.takeUnless { it.isBlank() }
            // TextureResolver.resolve runs only for a non-blank path, and its result is what gets
            // stored under the key.
            texPath?.let { parameters["tex_lip"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityLip)) {
            // The 0.0f default is never used here because hasValue has already confirmed the
            // attribute exists.
            parameters["makeup_intensity_lip"] = array.getFloat(AttrIdTable.intensityLip, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.lipType)) {
            // Integer codes such as lip_type are stored as Double too, e.g. 2 becomes 2.0.
            parameters["lip_type"] = array.getInt(AttrIdTable.lipType, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.isTwoColor)) {
            // Flags stay Boolean rather than being turned into numbers.
            parameters["is_two_color"] = array.getBoolean(AttrIdTable.isTwoColor, false)
        }
        if (array.hasValue(AttrIdTable.lipColor2)) {
            // getColor yields a packed ARGB Int, so an opaque color has its top bit set and comes
            // out negative, e.g. 0xFFFF0000 is stored as -65536.0.
            parameters["makeup_lip_color2"] = array.getColor(AttrIdTable.lipColor2, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.lipHighlightEnable)) {
            parameters["makeup_lip_highlight_enable"] = array.getBoolean(AttrIdTable.lipHighlightEnable, false)
        }
        if (array.hasValue(AttrIdTable.lipHighlightStrength)) {
            parameters["makeup_lip_highlight_strength"] = array.getFloat(AttrIdTable.lipHighlightStrength, 0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.lipColor)) {
            // makeup_lip_color and makeup_lip_color_v2 are distinct keys, so both can be present
            // at once.
            parameters["makeup_lip_color"] = array.getColor(AttrIdTable.lipColor, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.lipColorV2)) {
            parameters["makeup_lip_color_v2"] = array.getColor(AttrIdTable.lipColorV2, 0).toString().toDouble()
        }

        if (array.hasValue(AttrIdTable.texBlusher)) {
            val texPath = array.getString(AttrIdTable.texBlusher)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_blusher"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityBlusher)) {
            parameters["makeup_intensity_blusher"] = array.getFloat(AttrIdTable.intensityBlusher, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.blusherColor)) {
            parameters["makeup_blusher_color"] = array.getColor(AttrIdTable.blusherColor, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.blusherColor2)) {
            // makeup_blusher_color2 is a separate key from makeup_blusher_color, so setting one
            // never replaces the other.
            parameters["makeup_blusher_color2"] = array.getColor(AttrIdTable.blusherColor2, 0).toString().toDouble()
        }

        if (array.hasValue(AttrIdTable.texPupil)) {
            val texPath = array.getString(AttrIdTable.texPupil)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_pupil"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityPupil)) {
            parameters["makeup_intensity_pupil"] = array.getFloat(AttrIdTable.intensityPupil, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.pupilColor)) {
            parameters["makeup_pupil_color"] = array.getColor(AttrIdTable.pupilColor, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.pupilColorOverride)) {
            // This attribute writes the same key as pupilColor, and because it runs later its
            // value wins when both are set.
            parameters["makeup_pupil_color"] = array.getColor(AttrIdTable.pupilColorOverride, 0).toString().toDouble()
        }


        if (array.hasValue(AttrIdTable.texBrow)) {
            val texPath = array.getString(AttrIdTable.texBrow)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_brow"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityEyeBrow)) {
            // Key casing follows each attribute exactly as written here, e.g.
            // makeup_intensity_eyeBrow with an upper-case B, and map lookups are case-sensitive.
            parameters["makeup_intensity_eyeBrow"] = array.getFloat(AttrIdTable.intensityEyeBrow, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.browWarp)) {
            // brow_warp stays Boolean, while brow_warp_type is an integer code stored as Double.
            parameters["brow_warp"] = array.getBoolean(AttrIdTable.browWarp, false)
        }
        if (array.hasValue(AttrIdTable.browWarpType)) {
            parameters["brow_warp_type"] = array.getInt(AttrIdTable.browWarpType, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.eyeBrowColor)) {
            parameters["makeup_eyeBrow_color"] = array.getColor(AttrIdTable.eyeBrowColor, 0).toString().toDouble()
        }



        if (array.hasValue(AttrIdTable.texEye)) {
            val texPath = array.getString(AttrIdTable.texEye)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_eye"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityEye)) {
            parameters["makeup_intensity_eye"] = array.getFloat(AttrIdTable.intensityEye, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.blendTypeTexEye)) {
            // The four blend-type attributes each go to their own numbered key, blend_type_tex_eye
            // through blend_type_tex_eye4.
            parameters["blend_type_tex_eye"] = array.getInt(AttrIdTable.blendTypeTexEye, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.blendTypeTexEye2)) {
            parameters["blend_type_tex_eye2"] = array.getInt(AttrIdTable.blendTypeTexEye2, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.blendTypeTexEye3)) {
            parameters["blend_type_tex_eye3"] = array.getInt(AttrIdTable.blendTypeTexEye3, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.blendTypeTexEye4)) {
            parameters["blend_type_tex_eye4"] = array.getInt(AttrIdTable.blendTypeTexEye4, 0).toString().toDouble()
        }

        if (array.hasValue(AttrIdTable.eyeColor)) {
            // Eye colors one to three likewise each have their own key.
            parameters["makeup_eye_color"] = array.getColor(AttrIdTable.eyeColor, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.eyeColor2)) {
            parameters["makeup_eye_color2"] = array.getColor(AttrIdTable.eyeColor2, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.eyeColor3)) {
            parameters["makeup_eye_color3"] = array.getColor(AttrIdTable.eyeColor3, 0).toString().toDouble()
        }


        if (array.hasValue(AttrIdTable.texEyeLiner)) {
            val texPath = array.getString(AttrIdTable.texEyeLiner)?.takeUnless { it.isBlank() }
            texPath?.let {   parameters["tex_eyeLiner"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityEyeLiner)) {
            parameters["makeup_intensity_eyeLiner"] = array.getFloat(AttrIdTable.intensityEyeLiner, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.eyeLinerColor)) {
            parameters["makeup_eyeLiner_color"] = array.getColor(AttrIdTable.eyeLinerColor, 0).toString().toDouble()
        }

        if (array.hasValue(AttrIdTable.texEyeLash)) {
            // Each region repeats the same pattern: an optional texture, then intensity, then
            // colors, with each key written only when its attribute exists.
            val texPath = array.getString(AttrIdTable.texEyeLash)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_eyeLash"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityEyelash)) {
            parameters["makeup_intensity_eyelash"] = array.getFloat(AttrIdTable.intensityEyelash, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.eyelashColor)) {
            parameters["makeup_eyelash_color"] = array.getColor(AttrIdTable.eyelashColor, 0).toString().toDouble()
        }


        if (array.hasValue(AttrIdTable.texFoundation)) {
            val texPath = array.getString(AttrIdTable.texFoundation)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_foundation"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityFoundation)) {
            parameters["makeup_intensity_foundation"] = array.getFloat(AttrIdTable.intensityFoundation, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.foundationColor)) {
            parameters["makeup_foundation_color"] = array.getColor(AttrIdTable.foundationColor, 0).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.foundationColor)) {
            parameters["makeup_foundation_color"] = array.getColor(AttrIdTable.foundationColor, 0).toString().toDouble()
        }



        if (array.hasValue(AttrIdTable.texShadow)) {
            val texPath = array.getString(AttrIdTable.texShadow)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_shadow"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityShadow)) {
            parameters["makeup_intensity_shadow"] = array.getFloat(AttrIdTable.intensityShadow, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.shadowColor)) {
            parameters["makeup_shadow_color"] = array.getColor(AttrIdTable.shadowColor, 0).toString().toDouble()
        }

        if (array.hasValue(AttrIdTable.texHighlight)) {
            val texPath = array.getString(AttrIdTable.texHighlight)?.takeUnless { it.isBlank() }
            texPath?.let { parameters["tex_highlight"] = TextureResolver.resolve(it) }
        }
        if (array.hasValue(AttrIdTable.intensityHighlight)) {
            parameters["makeup_intensity_highlight"] = array.getFloat(AttrIdTable.intensityHighlight, 0.0f).toString().toDouble()
        }
        if (array.hasValue(AttrIdTable.highlightColor)) {
            // Highlight keys are written last and so come last when the map is iterated.
            parameters["makeup_highlight_color"] = array.getColor(AttrIdTable.highlightColor, 0).toString().toDouble()
        }

        // Recycling hands the TypedArray back, so it must follow every read above.
        array.recycle()
    }

    /**
     * Copies type, path and state and puts all of other's entries into this look's own map, so
     * later puts or removals on either map leave the other unaffected.
     */
    constructor(other: LookMakeup) {
        this.type = other.type
        this.path = other.path
        this.state = other.state
        parameters.putAll(other.parameters)
    }

    /**
     * Wraps an existing parameter set: entries are copied into the internal map, and type, path
     * and state fall back to TYPE_NONE, the empty string and STATE_NONE.
     */
    constructor(parameters: MutableMap<String, Any>) {
        this.parameters.putAll(parameters)
        this.path = ""
        this.state = DownloadState.STATE_NONE
        this.type = LookType.TYPE_NONE
    }

    // Equality only considers the parameters.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LookMakeup
        return parameters == other.parameters
    }

    /**
     * Combines type, path, state and parameters in that order, multiplying the running result by
     * 31 before adding each one.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + parameters.hashCode()
        return result
    }
}
