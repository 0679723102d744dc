package sticker.work;

import com.fenvaro.camera.makeup.data.sticker.RemoteUseCountAnalysisWork;

import java.util.concurrent.TimeUnit;

import pi.t_2;

import v2.F_2;
import v2.O_2;
import v2.d_2;
import v2.h_2;
import v2.w_2;

public abstract class RemoteUseCountWorkKt {
    // Periodic use-count analysis every 12 hours, only on a connected network.
    public static final void enqueueRemoteUseCount(O_2 workManager) {
        t_2.g(workManager, "<this>");
        d_2 constraints = new d_2.a_2().d(w_2.CONNECTED).b();
        // The repeat interval is 12 hours. The same string appears twice here and again on the
        // next line, so rename all three together.
        F_2 request = (F_2) ((F_2.a_2) ((F_2.a_2) new F_2.a_2(RemoteUseCountAnalysisWork.class, 12L, TimeUnit.HOURS).a("remoteUseCountAnalysis")).j(constraints)).b();
        workManager.i("remoteUseCountAnalysis", h_2.UPDATE, request);
    }
}
