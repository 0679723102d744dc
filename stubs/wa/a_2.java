/*
 * Stand-in for the face-beauty render kit's video-recording listener (outside code, not served;
 * the app names it wa.a_2): onPrepared() when recording starts, b(ms) with the recorded time,
 * a(file) with the finished file.
 */
package wa;

import java.io.File;

public interface a_2 {
    void a(File file);

    void b(Long durationMillis);

    void onPrepared();
}
