/*
 * Stand-in for the ad SDK's configuration (ads host, not served): what an app hands the ad
 * framework about its ads. The stand-in network shows no ads, so a configuration holds nothing.
 */
package adconfig

class AdConfig private constructor() {

    class Builder {
        fun build(): AdConfig = AdConfig()
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
