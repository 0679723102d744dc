package com.fenvaro.camera.makeup.aieffect

/**
 * The AI effects offered on the home screen. Each type's name travels as the "key_ai_effect_type"
 * extra and is read back with Type.valueOf; label is the title shown for it.
 */
object AiEffect {
    enum class Type(val label: String) {
        THREE_D_CARTOON("3D Cartoon"),
        HAND_DRAWN("Hand-drawn"),
        SKETCH("Sketch"),
        ART_STYLE("Art Style"),
        AI_SKETCH("AI Sketch"),
        COLORIZE("Colorize"),
        FACE_STUDIO("Face Studio")
    }

    /** Every type, in declaration order. */
    @JvmStatic
    fun allTypes(): List<Type> = Type.entries.toList()
}
