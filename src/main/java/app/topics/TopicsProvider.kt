/*
 * Hides the manager u_2 behind an abstract provider whose fetchTopics returns a ListenableFuture.
 * create returns a PlatformTopicsProvider only when u_2.a.a(context) yields a manager, and null
 * otherwise. The platform provider runs the manager call in a coroutine and exposes its Deferred
 * as a future.
 */
package app.topics

import U1.b_2
import U1.u_2
import android.content.Context
import androidx.concurrent.futures.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 平台 Topics API 调用实现
 */
abstract class TopicsProvider {

    abstract fun fetchTopics(request: b_2): ListenableFuture<*>

    class PlatformTopicsProvider(
        private val mTopicsManager: u_2
    ) : TopicsProvider() {

        override fun fetchTopics(request: b_2): ListenableFuture<*> {
            // A new CoroutineScope is built on every call and is not tied to any lifecycle. The
            // returned future completes with the value of mTopicsManager.a(request), or fails with
            // the exception it throws.
            val job = CoroutineScope(Dispatchers.c()).async {
                mTopicsManager.a(request)
            }
            return job.asListenableFuture()
        }
    }

    companion object {

        /**
         * 从 Context 创建 Provider
         */
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            val topicsManager = u_2.a.a(context)
            // Callers get null when no manager is available and must handle that case.
            if (topicsManager != null) {
                return PlatformTopicsProvider(topicsManager)
            }
            return null
        }
    }
}
