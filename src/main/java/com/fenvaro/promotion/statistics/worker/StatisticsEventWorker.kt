/*
 * Uploads locally stored statistics events to the server as a WorkManager background job and
 * deletes the uploaded rows once the server answers with head code 200. It reads the first stored
 * user and a map from event name to pending events from StatisticsDatabase. When several names are
 * pending it takes the batched path, otherwise the single-event path. A missing user or "app_name"
 * input yields retry and nothing pending yields success. Any HTTP error, other head code or thrown
 * exception yields failure, which WorkManager does not reschedule.
 */
package com.fenvaro.promotion.statistics.worker

import android.content.Context
import android.text.TextUtils
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import appinfo.getVersion
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.network.ApiServiceProvider

class StatisticsEventWorker(private val appContext: Context, private val parameters: WorkerParameters) : Worker(appContext, parameters) {
    /**
     * Lazy, so the database is opened on first use inside doWork rather than when the worker is
     * constructed.
     */
    private val database by lazy { StatisticsDatabase.getDatabase(appContext) }

    override fun doWork(): Result {
        val userList = database.dao().getUsers()
        if (userList.isEmpty()) {
            // With no user row yet, the upload is postponed rather than dropped, because retry
            // lets WorkManager run it again later.
            return Result.retry()
        }
        val user = userList[0]
        val eventsMap = database.dao().getEventMap()
        if (eventsMap.isEmpty()){
            return Result.success()
        }
        val iii = parameters.inputData.getString("app_name")
        if (iii == null || TextUtils.isEmpty(iii))
            return Result.retry()
        val app_ver = getVersion(appContext)

        val headers = hashMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "Accept" to "application/json"
        )
        // With more than one event name, the counts for all names go out in one request.
        if (eventsMap.size > 1) {
            try {
                // Event name -> number of pending events, skipping names without events
                val body = eventsMap.filter {
                    it.value.isNotEmpty()
                }.mapValues {
                    it.value.size
                }
                // Serializes the counts as a JSON object; for {click: [e1, e2], open: []} the body
                // is {click: 2} and data becomes {"click":2}.
                val jsonData = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Map::class.java).toJson(body)
                val map = hashMapOf(
                    "uu" to user.id,
                    "ii" to iii,
                    "app_ver" to app_ver,
                    "data" to jsonData
                )
                val service = ApiServiceProvider.getApiService(appContext)
                val response = service.statisticsEventList(headers, map).execute()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null && result.head.code == 200) {
                        // Every entry's list is deleted, including names filtered out of the body,
                        // since those lists are empty.
                        eventsMap.forEach { (event, list) ->
                            database.dao().deleteEvents(list)
                        }
                        return Result.success()
                    } else {
                        return Result.failure()
                    }
                } else {
                    return Result.failure()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure()
            }
        } else {
            // Here eventsMap holds exactly one entry, since it is non-empty and not larger than
            // one.
            val next = eventsMap.entries.firstOrNull()
            val event = next?.key ?: ""
            val list = next?.value ?: emptyList()
            if(list.isEmpty()){
                return Result.success()
            }
            try {
                // Prefers the user id stored on the first event; TextUtils.isEmpty treats null and
                // empty alike, and either case falls back to the first user's id.
                val uuu = if (TextUtils.isEmpty(list[0].userId)) {
                    user.id
                } else {
                    list[0].userId
                }
                // Only the count of pending events for this name is sent under "val", so three
                // rows send "3".
                val map = hashMapOf(
                    "uu" to uuu,
                    "evn" to event,
                    "ii" to iii,
                    "app_ver" to app_ver,
                    "val" to list.size.toString()
                )
                val service = ApiServiceProvider.getApiService(appContext)
                val response = service.statisticsEvent(headers, map).execute()
                if (response.isSuccessful) {
                    val eventResultResponse = response.body()
                    if (eventResultResponse != null && eventResultResponse.head.code == 200) {
                        database.dao().deleteEvents(list)
                        return Result.success()
                    } else {
                        return Result.failure()
                    }
                } else {
                    return Result.failure()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return Result.failure();
            }
        }
    }
}
