/*
 * Three run modes, MODE1 to MODE3, carrying no extra data.
 */
package app.vision;

public enum RunMode {
    MODE1,
    MODE2,
    MODE3
}
