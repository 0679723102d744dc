package app.di2

/**
 * The in-app purchase configuration of this app that the billing screen is launched with (its
 * launch extra): which product set the premium screen offers.
 */
object IapConfig {
    /** The product-set number of this app. */
    const val INSTANCE: Int = 1
}
