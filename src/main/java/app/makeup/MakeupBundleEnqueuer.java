package app.makeup;

import Oj.f_2;

import androidx.work.Data;

import com.fenvaro.camera.makeup.data.makeup.MakeupBundleDownloadWorker;

import v2.O_2;
import v2.Q_2;
import v2.d_2;
import v2.w_2;
import v2.y_2;

/**
 * Queues the makeup bundle download worker and returns the result of looking it up by request id.
 */
public abstract class MakeupBundleEnqueuer {

    public static final f_2 enqueueBundleDownload(O_2 manager, String fileName) {
        d_2 constraints =
                new d_2.a_2().d(w_2.CONNECTED).b();
        // The worker must read the file name under this exact key; renaming it on one side only
        // leaves the name unset.
        Data data =
                new Data.Builder()
                        .putString("key_makeup_comb_file_name", fileName)
                        .build();
        Q_2 request =
                new y_2.a_2(MakeupBundleDownloadWorker.class)
                        .m(data)
                        .j(constraints)
                        .b();
        manager.h(request);
        return manager.m(request.a());
    }

}
