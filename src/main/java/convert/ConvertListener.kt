package convert

import app.media.TimedMediaRecord

/**
 * Told when a static sticker is picked in a sticker group's grid (app.adapter.ImageAdapter),
 * with the picked record and the action, 0 for a plain tap.
 */
interface ConvertListener {
    fun onImageSelected(sticker: TimedMediaRecord?, action: Int)
}
