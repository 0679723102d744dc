package app.fragment.util;

import pi.Intrinsics;

/**
 * 空实现的日志工具类，不输出任何内容。
 */
public final class Logger {

    public static final Logger instance = new Logger();

    /**
     * Both arguments go through Intrinsics.g and are otherwise ignored. Nothing is output.
     */
    public final void log(
            String tag,
            String msg
    ) {
        Intrinsics.g(tag, "tag");
        Intrinsics.g(msg, "msg");
    }
}
