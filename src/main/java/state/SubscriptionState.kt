package state

import kotlinx.coroutines.flow.StateFlow

/**
 * The subscription (premium) state an EventSubscriber reports: true while the user is premium.
 */
class SubscriptionState(val premium: StateFlow<Boolean>) {
    val isPremium: Boolean
        get() = premium.value
}
