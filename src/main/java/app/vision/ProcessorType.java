/*
 * Three processor kinds: human, face and hand gesture.
 */
package app.vision;

public enum ProcessorType {
    HUMAN_PROCESSOR,
    FACE_PROCESSOR,
    HAND_GESTURE_PROCESSOR
}
