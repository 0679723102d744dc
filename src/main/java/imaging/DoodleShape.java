package imaging;

/**
 * The doodle pen: a free-hand line, or the eraser.
 */
public enum DoodleShape {
    FREE,
    ERASE
}
