package app.fragment.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * 空实现的日志工具类，不输出任何内容。
 */
public final class Logger {

    public static final Logger instance = new Logger();

    /**
     * Both arguments go through Intrinsics.checkNotNullParameter and are otherwise ignored. Nothing is output.
     */
    public final void log(
            String tag,
            String msg
    ) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
