package com.fenvaro.editor.simple.data

/**
 * Base of the sticker parameters kept by the editor (static and live stickers), each under its
 * own key. update copies the editable state of another parameter of the same kind into this one.
 */
abstract class Parameter(val key: Key) {
    abstract fun update(other: Parameter)
}
