/*
 * Pairs an IDataConfig with the CoService that CoService.Companion.getInstance returns for it,
 * fetched once at construction; a null config is rejected with an exception before anything is
 * stored.
 */
package app.bratanix;

import com.fenvaro.editor.simple.data.IDataConfig;
import com.fenvaro.editor.simple.data.task.CoService;

import kotlin.jvm.internal.Intrinsics;

public final class BrataNixServiceHolder {
    public final IDataConfig config;
    public final CoService service;

    public BrataNixServiceHolder(IDataConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.service = CoService.Companion.getInstance(config);
    }
}
