package event

/** Posted on the default EventBus after a template was liked or unliked. */
class LikeChangedEvent
