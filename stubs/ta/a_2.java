/*
 * Stand-in for the face-beauty render kit's photo-renderer listener (outside code, not served;
 * the app names it ta.a_2): c() when the render surface is created, d(w, h) when its size is
 * known, f(input) before and e(output, frame) after each frame is rendered, b() after each frame,
 * a() when the renderer is destroyed.
 */
package ta;

public interface a_2 {
    void a();

    void b();

    void c();

    void d(int width, int height);

    void e(qa.g_2 outputData, qa.e_2 frameData);

    void f(qa.f_2 input);
}
