package sticker.work;

import com.fenvaro.camera.makeup.data.sticker.StickerConfigSyncWork;

import pi.t_2;

import v2.O_2;
import v2.d_2;
import v2.i_2;
import v2.w_2;
import v2.y_2;

public abstract class StickerConfigWorkKt {
    /**
     * This is a one-off sync that needs w_2.CONNECTED. The name StickerConfigSync is passed both
     * to the builder and when enqueuing.
     */
    public static final void enqueueStickerConfigSync(O_2 workManager) {
        t_2.g(workManager, "<this>");
        d_2 constraints = new d_2.a_2().d(w_2.CONNECTED).b();
        y_2 request = (y_2) ((y_2.a_2) ((y_2.a_2) new y_2.a_2(StickerConfigSyncWork.class).a("StickerConfigSync")).j(constraints)).b();
        workManager.b("StickerConfigSync", i_2.REPLACE, request).a();
    }
}
