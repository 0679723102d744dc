package util

import kotlin.math.abs

object FloatUtils {
    /** Whether a and b differ by at most epsilon. */
    @JvmStatic
    fun nearlyEqual(a: Float, b: Float, epsilon: Float): Boolean = abs(a - b) <= epsilon
}
