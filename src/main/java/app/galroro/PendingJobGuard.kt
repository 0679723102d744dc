/*
 * Tracks how many JobScheduler jobs are pending in a shared counter. cancelAllJobs cancels every
 * job, stores the remaining count, then recounts each time reportSession sends a timestamp.
 * isOverLimit compares the counter with LIMIT.
 */
package app.galroro

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.receiveAsFlow
import android.app.job.JobScheduler
import android.content.Context
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object PendingJobGuard {
    const val LIMIT = 50

    /**
     * Rendezvous channel: trySend succeeds only while a collector is waiting, so reports made
     * before cancelAllJobs starts collecting are lost.
     */
    private val jobChannel = Channel<Long>()
    private var pendingJobCount = 0

    fun reportSession() {
        CoroutineScope(Dispatchers.Default).launch {
            jobChannel.trySend(System.currentTimeMillis())
        }
    }

    fun cancelAllJobs(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val scheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)
                if (scheduler != null) {
                    scheduler.cancelAll()
                    setPendingCount(scheduler.allPendingJobs.size)
                    // This collection never ends by itself, so the launched coroutine stays alive,
                    // and each call of cancelAllJobs adds another collector.
                    jobChannel.receiveAsFlow().collectLatest {
                        setPendingCount(scheduler.allPendingJobs.size)
                    }
                }
            } catch (e: Exception) {
                // Silent
            }
        }
    }

    private fun setPendingCount(count: Int) {
        pendingJobCount = count
    }

    /**
     * With LIMIT 50, a count of 50 or more gives true; the count stays 0 until cancelAllJobs has
     * run.
     */
    fun isOverLimit(): Boolean = pendingJobCount >= LIMIT
}
