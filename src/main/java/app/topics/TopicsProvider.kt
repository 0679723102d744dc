/*
 * Hides the manager TopicsManager behind an abstract provider whose fetchTopics returns a ListenableFuture.
 * create returns a PlatformTopicsProvider only when TopicsManager.obtain(context) yields a manager, and null
 * otherwise. The platform provider runs the manager call in a coroutine and exposes its Deferred
 * as a future.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import android.content.Context
import kotlinx.coroutines.guava.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 平台 Topics API 调用实现
 */
abstract class TopicsProvider {

    abstract fun fetchTopics(request: GetTopicsRequest): ListenableFuture<*>

    class PlatformTopicsProvider(
        private val mTopicsManager: TopicsManager
    ) : TopicsProvider() {

        override fun fetchTopics(request: GetTopicsRequest): ListenableFuture<*> {
            // A new CoroutineScope is built on every call and is not tied to any lifecycle. The
            // returned future completes with the value of mTopicsManager.getTopics(request), or fails with
            // the exception it throws.
            val job = CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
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
            val topicsManager = TopicsManager.obtain(context)
            // Callers get null when no manager is available and must handle that case.
            if (topicsManager != null) {
                return PlatformTopicsProvider(topicsManager)
            }
            return null
        }
    }
}
