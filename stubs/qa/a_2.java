/*
 * Stand-in for the face-beauty render kit's bundle reference (outside code, not served; the app
 * names it qa.a_2): the path of an effect bundle and its name (the file name without ".bundle").
 */
package qa;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class a_2 {
    private final String path;
    private final String name;

    public a_2(String path) {
        this(path, nameOf(path));
    }

    public a_2(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /** Kotlin's default-argument form: bit 2 of mask means the name defaults. */
    public a_2(String path, String name, int mask, DefaultConstructorMarker marker) {
        this(path, (mask & 2) != 0 ? nameOf(path) : name);
    }

    private static String nameOf(String path) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        return file.endsWith(".bundle") ? file.substring(0, file.length() - ".bundle".length()) : file;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
