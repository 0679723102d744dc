/*
 * Pulls Glide's private Engine, memory cache, active resources and disk cache out by reflection,
 * and builds StickerKind keys from default RequestOptions. Each accessor first reads the Glide
 * object's engine field and then fields of that Engine, so all depend on those private names and
 * types. Any lookup or cast failure is printed and returned as null, not thrown.
 */
package app.glidecache

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.ActiveResources
import com.bumptech.glide.load.engine.DecodeJob
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Wraps the Glide and Engine instances with the engine's memory cache and active resources in a
 * GlideCaches; a missing field or wrong type gives null.
 */
fun createResourceCache(glide: Glide): GlideCaches? {
    return try {
        // Use reflection to access Glide's internal caches
        val engineField = glide::class.java.getDeclaredField("engine")
        engineField.isAccessible = true
        val engine = engineField.get(glide) as Engine

        val cacheField = engine::class.java.getDeclaredField("cache")
        cacheField.isAccessible = true
        val cache = cacheField.get(engine) as MemoryCache

        val activeResourcesField = engine::class.java.getDeclaredField("activeResources")
        activeResourcesField.isAccessible = true
        val activeResources = activeResourcesField.get(engine) as ActiveResources

        GlideCaches(glide, engine, cache, activeResources)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Glide.findDiskCache(): DiskCache? {
    return try {
        // Use reflection to access Glide's internal caches
        val engineField = this::class.java.getDeclaredField("engine")
        engineField.isAccessible = true
        val engine = engineField.get(this) as Engine

        val diskCacheProviderField = engine::class.java.getDeclaredField("diskCacheProvider")
        diskCacheProviderField.isAccessible = true
        val diskCacheProvider = diskCacheProviderField.get(engine) as DecodeJob.DiskCacheProvider

        val diskCache = diskCacheProvider.diskCache

        // Glide's do-nothing DiskCacheAdapter is reported as null, so a non-null result is a disk
        // cache that stores entries.
        if (diskCache is DiskCacheAdapter) null else diskCache
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Combines the key string with a fresh RequestOptions' default signature, transformations,
 * resource class and options, zero for both numeric arguments and File's class, so keys built here
 * differ only by the string.
 */
fun createCacheKey(key: String) = RequestOptions().let { options ->
    StickerKind(
        key,
        options.signature,
        0,
        0,
        options.transformations,
        options.resourceClass,
        File::class.java,
        options.options
    )
}
