/*
 * Stand-in for the face-beauty render kit's operation callback (outside code, not served; the
 * app names it aa.c_2): a(code, message) on success, b(code, message) on failure.
 */
package aa;

public interface c_2 {
    void a(int code, String msg);

    void b(int code, String errMsg);
}
