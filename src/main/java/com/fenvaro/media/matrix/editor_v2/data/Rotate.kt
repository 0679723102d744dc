/*
 * Enumerates four right-angle rotation steps, declared in ascending quarter-turn order.
 */
package com.fenvaro.media.matrix.editor_v2.data

enum class Rotate {
    ROTATE_0,
    ROTATE_90,
    ROTATE_180,
    ROTATE_270
}
