package options

/**
 * Which apps a share is offered to.
 */
enum class ShareScope {
    /** Every app that accepts the media's type. */
    ALL,
}
