/*
 * Stand-in for the face-beauty render kit's registration (outside code, not served; the app names
 * it sa.d_2). The real kit checks the vendor's licence pack before it renders. The stand-in keeps
 * that check in force: it holds no vendor key to verify a pack with, so it grants no licence and
 * always reports failure through the callback (an empty or missing pack is told apart). Nothing
 * it does depends on a licence: the stand-in renderer applies no effect either way.
 */
package sa;

import android.content.Context;

public final class d_2 {
    /** Failure code: no licence pack was given. */
    public static final int CODE_NO_LICENCE = 1;
    /** Failure code: the licence pack could not be verified. */
    public static final int CODE_UNVERIFIED = 2;

    private d_2() {
    }

    public static void c(Context context, byte[] authPack, aa.c_2 callback) {
        if (authPack == null || authPack.length == 0) {
            callback.b(CODE_NO_LICENCE, "no licence pack");
        } else {
            callback.b(CODE_UNVERIFIED, "licence pack cannot be verified: render kit stand-in has no vendor key");
        }
    }
}
