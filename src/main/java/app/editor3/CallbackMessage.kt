package app.editor3

/**
 * The editing engine's messages to [com.fenvaro.media.matrix.editor_v2.EngineCallback]: the engine
 * sends a message's ordinal, so the order below is the engine's numbering.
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
    MSG_ON_COMPOSITE_CANCEL,
}
