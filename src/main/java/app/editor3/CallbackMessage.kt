package app.editor3

/**
 * The native engine's message types. EngineCallback.onCallback receives the ordinal, so the
 * declaration order is the wire order: frame update, playing start/pause/complete, then the
 * composite start/progress/complete/error/cancel messages.
 */
enum class CallbackMessage {
    MSG_FRAME_UPDATE,
    MSG_ON_PLAYING_START,
    MSG_ON_PLAYING_PAUSE,
    MSG_ON_PLAYING_COMPLETE,
    MSG_ON_COMPOSITE_START,
    MSG_ON_COMPOSITE_PROGRESS,
    MSG_ON_COMPOSITE_COMPLETE,
    MSG_ON_COMPOSITE_ERROR,
    MSG_ON_COMPOSITE_CANCEL
}
