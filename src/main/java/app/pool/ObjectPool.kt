/*
 * Keeps up to maxSize released objects in a fixed array used as a stack: acquire pops the most
 * recently released one, or returns null when the pool is empty.
 */
package app.pool

import androidx.core.util.Pools.Pool

/**
 * object pool
 */
open class ObjectPool(maxSize: Int) : Pool<Any> {

    private val items: Array<Any?>
    private var size = 0

    init {
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        items = arrayOfNulls<Any>(maxSize)
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            val obj = items[--size]
            items[size] = null
            obj
        } else null
    }

    override fun release(instance: Any): Boolean {
        // This is an identity scan, so releasing the same instance twice throws. When the pool is
        // full, the instance is dropped and false is returned.
        return if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        } else {
            if (size < items.size) {
                items[size++] = instance
                true
            } else false // Ignored, pool is full.
        }
    }

    fun isInPool(instance: Any?): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) return true
        }
        return false
    }

}
