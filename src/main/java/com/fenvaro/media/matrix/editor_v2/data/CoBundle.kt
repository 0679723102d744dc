package com.fenvaro.media.matrix.editor_v2.data

/**
 * Named float parameters of one adjustment filter, pushed to the engine key by key.
 */
class CoBundle {
    val mFloatMap: MutableMap<String, Float> = LinkedHashMap()

    fun putFloat(key: String, value: Float) {
        mFloatMap[key] = value
    }

    /**
     * Null while the key has never been written.
     */
    fun getFloat(key: String): Float? = mFloatMap[key]
}
