package app.model

import app.camera.ratio.AspectRatio

/**
 * One aspect-ratio choice: the preview box's width and height in dp, and the ratio it stands for.
 */
data class RatioEntry(val width: Float, val height: Float, val aspectRatio: AspectRatio)
