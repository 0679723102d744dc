package app.lock;

import Lj.Y0_2;

import ei.j_2;

import pi.t_2;

public abstract class ThreadUtils {

    /**
     * Wraps the ThreadLocal and value in a j_2.b_2 element from Y0_2.a.
     */
    public static final j_2.b_2 asContextElement(ThreadLocal threadLocal, Object value) {
        t_2.g(threadLocal, "<this>");

        return Y0_2.a(threadLocal, value);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
