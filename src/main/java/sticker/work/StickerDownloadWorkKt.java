package sticker.work;

import Oj.f_2;

import androidx.work.Data;

import com.fenvaro.camera.makeup.data.sticker.StickerDownloadWorker;

import pi.t_2;

import sticker.StickerEntity;

import v2.O_2;
import v2.d_2;
import v2.i_2;
import v2.y_2;

public abstract class StickerDownloadWorkKt {
    // Enqueues the download once per bundle name and returns the flow of its work state.
    public static final f_2 enqueueStickerDownload(O_2 workManager, StickerEntity sticker) {
        t_2.g(workManager, "<this>");
        t_2.g(sticker, "sticker");
        // Unlike the other jobs, this one adds no network constraint.
        d_2 constraints = new d_2.a_2().b();
        // These keys must match what StickerDownloadWorker reads. The id goes through a different
        // builder call than the three strings.
        Data inputData = new Data.Builder().g("sticker_id", sticker.getId()).i("categoryName", sticker.getCategoryName()).i("bundleType", sticker.getBundleType()).i("bundleName", sticker.getBundleName()).build();
        y_2 request = (y_2) ((y_2.a_2) ((y_2.a_2) ((y_2.a_2) new y_2.a_2(StickerDownloadWorker.class).a(sticker.getBundleName())).j(constraints)).m(inputData)).b();
        workManager.k(sticker.getBundleName(), i_2.KEEP, request);
        // The state is looked up by this request's own id, not by the bundle name.
        return workManager.m(request.a());
    }
}
