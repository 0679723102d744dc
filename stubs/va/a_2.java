/*
 * Stand-in for the face-beauty render kit's photo callback (outside code, not served; the app
 * names it va.a_2): receives the captured bitmap.
 */
package va;

import android.graphics.Bitmap;

public interface a_2 {
    void a(Bitmap bitmap);
}
