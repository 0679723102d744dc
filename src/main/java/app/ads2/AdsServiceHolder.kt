/*
 * Builds an AdsService by reflection: it reads the static INSTANCE of the generated AdsFactory and
 * calls its createAdsService method. getService just forwards to createService, so every call
 * builds a new result and nothing is cached.
 */
package app.ads2

import com.fenvaro.ads.proxy.AdsService
import com.fenvaro.ads.proxy.generated.AdsFactory

object AdsServiceHolder {
    fun getService(): AdsService? {
        return createService()
    }

    // Looks up the generated factory instance and its creator method by reflection
    fun createService(): AdsService? {
        var service: AdsService? = null
        try {
            val instanceField = AdsFactory::class.java.getDeclaredField("INSTANCE")
            val instance = instanceField.get(null)

            val createMethod = AdsFactory::class.java.getDeclaredMethod("createAdsService")

            service = createMethod.invoke(instance) as AdsService
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return service
    }
}
