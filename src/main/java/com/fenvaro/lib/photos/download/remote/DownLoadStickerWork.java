/*
 * Downloads every sticker in a named group, plus the group's own file, into app storage and marks
 * them as downloaded in the database. enqueueStickerGroup schedules the work tagged with the group
 * name. performWork loads the group's sticker records, first fetching and inserting them from
 * sticker.json if none exist. It then downloads each missing file from the base URL, with the
 * fallback URL as the second try. Progress is published per sticker, and the downloaded flags and
 * paths are saved only after every sticker succeeds.
 */
package com.fenvaro.lib.photos.download.remote;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.AppUtils;
import app.download.database.DownloadDatabaseManager;
import app.download.database.EffectDao;
import app.media.MediaDetailRecord;
import app.media.TimedMediaRecord;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DownLoadStickerWork extends BaseDownLoadWork {
    public DownLoadStickerWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * This uses plain enqueue rather than unique work, so calling it twice for one group schedules
     * two runs. The group-name tag lets callers observe or cancel them.
     */
    public static void enqueueStickerGroup(Context context, String groupName) {
        Context appContext = context.getApplicationContext();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data data = new Data.Builder()
                .putString("groupName", groupName)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownLoadStickerWork.class)
                .setConstraints(constraints)
                .addTag(groupName)
                .setInputData(data)
                .build();

        WorkManager.getInstance(appContext).enqueue(request);
    }

    @Override
    public Result performWork(OkHttpClient client, Context context) {
        Data data = getInputData();
        String groupName = data.getString("groupName");
        DownloadDatabaseManager instance = DownloadDatabaseManager.getInstance(context);
        EffectDao effectDao = instance.getDownloadDao();
        // When the input name or the DAO is missing, the work ends as success without doing
        // anything.
        if (groupName != null && effectDao != null) {
            List<TimedMediaRecord> effectList = effectDao.findEffectsByGroup(groupName);
            boolean isOK = true;
            MediaDetailRecord groupRecord = effectDao.findGroupByName(groupName);
            // An unknown group counts as nothing to do and is reported as success.
            if (groupRecord == null) {
                return ListenableWorker.Result.success();
            }
            // No stored stickers means the list has not been fetched yet. After a successful
            // fetch, the list is read back from the DAO, so the loop works on the inserted
            // records.
            if (effectList.isEmpty()) {
                isOK = fetchStickerList(groupName, effectDao);
                if (!isOK) {
                    return Result.failure();
                }
                effectList = effectDao.findEffectsByGroup(groupName);
            }
            // The group file is fetched before the stickers, and its outcome does not affect the
            // result. Any path it records is saved with the group record at the end.
            downloadGroupFile(client, context, groupRecord);
            int total = effectList.size();
            Data.Builder builder = new Data.Builder();
            int idx = 0;
            for (int i = 0; i < total; i++) {
                TimedMediaRecord effect = effectList.get(i);
                // getTitle holds the downloadPath from sticker.json, so the URL is the base URL
                // followed by that relative path.
                String mName = AppUtils.getPhotoLibBaseUrl() + effect.getTitle();
                // isFavorite marks a sticker as already downloaded and getArtist holds its local
                // path. A downloaded sticker whose file is missing is fetched again; otherwise it
                // is skipped and isOK keeps its previous value.
                if (!effect.isFavorite()) {
                    File file = prepareDownloadFile(context, effect);
                    if (file == null) {
                        return ListenableWorker.Result.failure();
                    }
                    isOK = downloadFile(client, file, mName);
                    if (!isOK) {
                        mName = AppUtils.getPhotoLibFallbackUrl() + effect.getTitle();
                        isOK = downloadFile(client, file, mName);
                    }
                    if (isOK) {
                        effect.setFavorite(true);
                        effect.setArtist(file.getPath());
                    }
                } else {
                    File file = new File(effect.getArtist());
                    if (!file.exists()) {
                        file = prepareDownloadFile(context, effect);
                        if (file == null) {
                            return ListenableWorker.Result.failure();
                        }
                        isOK = downloadFile(client, file, mName);
                        if (!isOK) {
                            mName = AppUtils.getPhotoLibFallbackUrl() + effect.getTitle();
                            isOK = downloadFile(client, file, mName);
                        }
                        if (isOK) {
                            effect.setFavorite(true);
                            effect.setArtist(file.getPath());
                        }
                    }
                }

                // The first sticker that fails on both URLs ends the work as failure. Files
                // already downloaded stay on disk, but their records are not saved.
                if (!isOK) {
                    return Result.failure();
                }

                idx = i + 1;
                builder.putString("key-download-group-name", groupName);
                builder.putInt("key-download-state", 2);
                // Progress counts stickers, not bytes: after the 3rd of 4 stickers this is 3 / 4 *
                // 100 = 75.0. It is a float here, whereas downloadFile publishes an int under the
                // same key.
                builder.putFloat("key-download-progress", (idx * 1f / total) * 100);
                setProgressAsync(builder.build());
            }

            // These updates are written only once every sticker is present. The group is then
            // marked downloaded, stamped with the current time and written back.
            effectDao.updateEffects(effectList);
            groupRecord.setFavorite(true);
            groupRecord.setLastPlayed(System.currentTimeMillis());
            effectDao.insertGroup(groupRecord);
        }
        return ListenableWorker.Result.success();
    }

    /**
     * Downloads the group's file named by getGenre into storage/sticker/uri, using only the last
     * name segment of getGenre as the local file name. It returns silently on missing storage, a
     * null uri, a path that escapes its folder, or an IOException.
     */
    public final void downloadGroupFile(OkHttpClient client, Context context, MediaDetailRecord groupRecord) {
        String storagePath = AppUtils.getStoragePath(context);
        if (storagePath == null) return;

        File file = new File(storagePath + File.separator + "sticker");

        if (!file.exists()) {
            file.mkdir();
        }

        String uri = groupRecord.getUri();
        if (uri != null) {
            File group = new File(file, File.separator + uri);
            if (!isInsideFolder(file, group)) {
                return;
            }
            if (!group.exists()) {
                group.mkdir();
            }

            uri = FilenameUtils.getName(groupRecord.getGenre());
            File files = new File(group, uri);
            if (!isInsideFolder(group, files)) {
                return;
            }
            try {
                if (files.exists()) FileUtils.delete(files);
                // The download goes ahead only when a fresh empty file was created after any old
                // one was deleted.
                if (files.createNewFile()) {
                    String mName = AppUtils.getPhotoLibBaseUrl() + groupRecord.getGenre();
                    boolean res = downloadFile(client, files, mName);
                    if (!res) {
                        mName = AppUtils.getPhotoLibFallbackUrl() + groupRecord.getGenre();
                        res = downloadFile(client, files, mName);
                    }
                    if (res) {
                        // Only the in-memory record is updated here; performWork persists it
                        // through insertGroup.
                        groupRecord.setArtist(files.getPath());
                    }
                }

            } catch (IOException e) {
                Log.i("downLoadStickerGroup", "IOException " + e.getMessage());
            }
        }
    }

    /**
     * Applies the same check as the base class's private helper: canonical paths plus a trailing
     * separator, so a sibling folder with a matching prefix does not pass.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return target.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches sticker.json for the group, from the base URL first and then the fallback, and
     * inserts one record per entry with isFavorite false and the album set to the group. Returns
     * true once any pass gets a body that parses as JSON, even if the sticker array is missing or
     * malformed.
     */
    public final boolean fetchStickerList(String groupName, EffectDao effectDao) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        String mUrl = AppUtils.getPhotoLibBaseUrl() + "STICKER/" + groupName + "/sticker.json";
        String fallbackUrl = AppUtils.getPhotoLibFallbackUrl() + "STICKER/" + groupName + "/sticker" +
                ".json";
        boolean res = false;
        for (int i = 0; i <= 1; i++) {
            Request request = null;
            if (i == 0) {
                request = new Request.Builder().url(mUrl).build();
            } else {
                request = new Request.Builder().url(fallbackUrl).build();
            }

            JSONObject jsonObject;
            try {
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                ResponseBody body = response.body();
                if (body == null) continue;
                jsonObject = JSON.parseObject(body.string());
            } catch (Exception e) {
                continue;
            }

            try {
                // The file's versionCode is stored on every record as its folder.
                String folder = jsonObject.getString("versionCode");
                JSONArray stickerArray = jsonObject.getJSONArray("sticker");
                if (stickerArray != null) {
                    int arraySize = stickerArray.size();
                    List<TimedMediaRecord> effectList = new ArrayList<>();
                    for (int j = 0; j < arraySize; j++) {
                        JSONObject effectObj = stickerArray.getJSONObject(j);
                        long id = effectObj.getLongValue("id");
                        String targetName = effectObj.getString("name");
                        long durationMs = effectObj.getLong("position");
                        // The JSON fields map onto the record's setters: downloadPath goes to
                        // title (later used as the URL suffix), thumbPath to genre, position to
                        // durationMs and isSvg to selected.
                        String genre = effectObj.getString("thumbPath");
                        String downloadPath = effectObj.getString("downloadPath");
                        boolean isFlip = effectObj.getBoolean("isSvg");
                        TimedMediaRecord effect = new TimedMediaRecord(id, "sticker", targetName);
                        effect.setFolder(folder);
                        effect.setAlbum(groupName);
                        effect.setTitle(downloadPath);
                        effect.setGenre(genre);
                        effect.setFavorite(false);
                        effect.setTrackNumber(1);
                        effect.setSelected(isFlip);
                        effect.setDurationMs(durationMs);
                        effectList.add(effect);
                    }
                    // Records are inserted in one call after the whole array is read, so an
                    // exception partway through the array inserts nothing for that pass.
                    effectDao.insertEffects(effectList);
                }
            } catch (Exception ignored) {
                // A malformed sticker list is skipped; the response still counts as fetched
            }
            res = true;
        }
        return res;
    }
}
