/*
 * Tracks the newest image or video in the external Camera folder and publishes its content URI
 * through a StateFlow. register stores the ContentResolver and observes both collections; each
 * change, and a permitted start, calls restartMonitoring, which cancels the previous launch and
 * queries on the IO dispatcher. Each collection's first row under a newest-first sort is kept, and
 * the two are compared by modification date. State is null at first, and again when storage isn't
 * mounted, nothing matches or the query throws.
 */
package app.mediastore

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

object MediaStoreWatcher {

    /**
     * Created on first launch; its single thread starts launches one at a time, while the queries
     * run on Dispatchers.IO.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    }

    private val state = MutableStateFlow<Uri?>(null)

    /**
     * Order matters: the query reads _ID, DATE_TAKEN and DATE_MODIFIED by positions 0, 1 and 2.
     */
    private val PROJECTION = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATE_TAKEN,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.DATA
    )

    private val DCIM_PATH =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path

    /**
     * The lowercased path of this Camera subfolder of DCIM is hashed to form the bucket filter.
     */
    private val CAMERA_PATH = DCIM_PATH + File.separator + "Camera"

    /**
     * Registers collection and single-item paths on both external volumes; # matches a numeric id
     * segment.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    init {
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external", 0)

        uriMatcher.addURI(MediaStore.AUTHORITY, "/external/images/media/#", 1)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external_primary/images/media/#", 2)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external/images/media", 5)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external_primary/images/media", 5)

        uriMatcher.addURI(MediaStore.AUTHORITY, "/external/video/media/#", 3)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external_primary/video/media/#", 4)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external/video/media", 6)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external_primary/video/media", 6)
    }

    /**
     * Observers are registered with descendants included, so changes to single items also rerun
     * the query.
     */
    private val imageObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            restartMonitoring()
        }
    }

    private val videoObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            restartMonitoring()
        }
    }

    private lateinit var resolver: ContentResolver

    private var latestJob: Job? = null

    /**
     * Must run first: resolver is lateinit, and a query started before it throws inside
     * queryLatestMedia's try, setting state to null.
     */
    fun register(context: Context) {
        resolver = context.contentResolver
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver)
        resolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver)
        startIfPermitted(context)
    }

    /**
     * Without permission nothing starts; state keeps its value until an observer fires.
     */
    fun startIfPermitted(context: Context) {
        if (MediaPermissions.permissions().all { MediaPermissions.hasPermission(context, it) }) {
            restartMonitoring()
        }
    }

    /**
     * Returns the flow itself, so callers can collect each new URI and could also assign it.
     */
    fun getState(): MutableStateFlow<Uri?> = state

    private fun restartMonitoring() {
        // Cancelling first leaves only the newest launch active after a burst of change
        // notifications.
        latestJob?.cancel()
        latestJob = scope.launch {
            state.value = queryLatestMedia()
        }
    }

    private suspend fun queryLatestMedia() = withContext(Dispatchers.IO) {
        // Any other state, such as a read-only or unmounted volume, yields null without querying.
        if (Environment.getExternalStorageState() != "mounted") {
            return@withContext null
        }

        val sdkVersion = Build.VERSION.SDK_INT
        // Up to Android Q only the bucket is filtered; later versions also require IS_TRASHED = 0,
        // skipping trashed items, and the argument arrays match each selection's placeholders.
        val selection = if (sdkVersion <= Build.VERSION_CODES.Q) {
            "${MediaStore.Images.Media.BUCKET_ID} LIKE ?"
        } else {
            "${MediaStore.Files.FileColumns.BUCKET_ID} LIKE ? AND ${MediaStore.Files.FileColumns.IS_TRASHED} = ?"
        }

        // The trailing % makes LIKE match bucket ids beginning with the hash's text.
        val bucketIdArg = "${CAMERA_PATH.lowercase().hashCode()}%"
        val selectionArgs = if (sdkVersion <= Build.VERSION_CODES.Q) {
            arrayOf(bucketIdArg)
        } else {
            arrayOf(bucketIdArg, "0")
        }

        // Newest first: date taken, else the modification date scaled to milliseconds, then id
        val sortOrder =
            " case when datetaken > 0 then datetaken else (case when (date_modified >= 10 and date_modified < 100) then date_modified * 100000000000       when (date_modified >= 100 and date_modified < 1000) then date_modified * 10000000000       when (date_modified >= 1000 and date_modified < 10000) then date_modified * 1000000000       when (date_modified >= 10000 and date_modified < 100000) then date_modified * 100000000       when (date_modified >= 100000 and date_modified < 1000000) then date_modified * 10000000       when (date_modified >= 1000000 and date_modified < 10000000) then date_modified * 1000000       when (date_modified >= 10000000 and date_modified < 100000000) then date_modified * 100000       when (date_modified >= 100000000 and date_modified < 1000000000) then date_modified * 10000       when (date_modified >= 1000000000 and date_modified < 10000000000) then date_modified * 1000       when (date_modified >= 10000000000 and date_modified < 100000000000) then date_modified * 100       when (date_modified >= 100000000000 and date_modified < 1000000000000) then date_modified * 10       else date_modified end)   end  desc ,_id desc"

        // The first row is the newest: a row with date_taken 0 and date_modified 1700000000 has
        // ten digits, so it is scaled by 1000 to 1700000000000, comparable with millisecond
        // date_taken values; ties fall back to the higher _id.
        return@withContext try {
            var img: Triple<Int, Long, Long>? = null
            var vid: Triple<Int, Long, Long>? = null

            val imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            resolver.query(imgUri, PROJECTION, selection, selectionArgs, sortOrder)?.use {
                if (it.moveToFirst()) {
                    val id = it.getInt(0)
                    val dateTaken = it.getLong(1)
                    val dateModified = it.getLong(2)
                    img = Triple(id, dateTaken, dateModified)
                }
            }

            // Built inside the cursor block, so it stays null when no video row matched.
            var vidUri: Uri? = null
            val vidUriTemp = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            resolver.query(vidUriTemp, PROJECTION, selection, selectionArgs, sortOrder)?.use {
                if (it.moveToFirst()) {
                    val id = it.getInt(0)
                    val dateTaken = it.getLong(1)
                    val dateModified = it.getLong(2)
                    vid = Triple(id, dateTaken, dateModified)
                    vidUri = vidUriTemp.buildUpon().appendPath(id.toString()).build()
                }
            }

            val latestImg = img
            val latestVid = vid
            when {
                // The image wins only on a strictly later date_modified, e.g. 1700000100 over
                // 1700000000; equal dates return the video.
                latestImg != null && latestVid != null -> if (latestImg.third > latestVid.third) {
                    imgUri.buildUpon().appendPath(latestImg.first.toString()).build()
                } else {
                    vidUri
                }

                latestImg != null -> imgUri.buildUpon().appendPath(latestImg.first.toString()).build()
                vidUri != null -> vidUri
                else -> null
            }
        } catch (e: Exception) {
            // Any query or cursor error becomes null, replacing the previous URI in state.
            null
        }
    }
}
