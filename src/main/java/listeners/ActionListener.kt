package listeners

/**
 * The action an EventSubscriber runs once a gated event may go on (after the tip dialog, an ad,
 * or at once for premium users). A fun interface, so Kotlin callers pass a lambda.
 */
fun interface ActionListener {
    operator fun invoke()
}
