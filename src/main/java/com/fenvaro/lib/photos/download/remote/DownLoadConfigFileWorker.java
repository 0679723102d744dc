/*
 * Schedules and runs a one-off download of a JSON config, tried first from a CDN URL and then from
 * a direct URL, and applies it through a ConfigUpdateHandler supplied by the subclass.
 * enqueueDownload packs both URLs and a type into the work input and keys the unique work by
 * downloadPath. doWork compares the JSON versionCode with the one stored for that type in the
 * app's private SharedPreferences. When they differ and the database-version gate allows it,
 * doWork applies the config and then records the new version. The worker reports success even when
 * every attempt fails.
 */
package com.fenvaro.lib.photos.download.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.download.database.DownloadDatabaseManager;
import configupdate.ConfigUpdateHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class DownLoadConfigFileWorker extends Worker {
    public DownLoadConfigFileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * clazz must be a concrete subclass, because WorkManager instantiates it to run doWork. The
     * work does not run until a network connection is available.
     */
    public static void enqueueDownload(Context context, String downloadPath, String downloadPathCdn, String downloadType, Class clazz) {
        Context appContext = context.getApplicationContext();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data data = new Data.Builder()
                .putString("downloadPath", downloadPath)
                .putString("downloadPathCdn", downloadPathCdn)
                .putString("downloadType", downloadType)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(clazz)
                .setConstraints(constraints)
                .setInputData(data)
                .build();

        // KEEP leaves any existing unfinished work with the same downloadPath in place and
        // discards this request.
        WorkManager.getInstance(appContext).enqueueUniqueWork(downloadPath, ExistingWorkPolicy.KEEP, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String downloadPath = data.getString("downloadPath");
        String downloadPathCdn = data.getString("downloadPathCdn");
        String downloadType = data.getString("downloadType");
        OkHttpClient client = new OkHttpClient.Builder().build();
        // Without a type there is no preference key to compare against, so nothing is fetched.
        if (downloadType != null) {
            // Pass 0 uses the CDN URL and pass 1 the direct URL, and a null URL skips its pass.
            for (int i = 0; i <= 1; i++) {
                Request request = null;
                if (i == 0) {
                    if (downloadPathCdn != null) {
                        request = new Request.Builder().url(downloadPathCdn).build();
                    }
                } else {
                    if (downloadPath != null) {
                        request = new Request.Builder().url(downloadPath).build();
                    }
                }
                if (request != null) {
                    try {
                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        ResponseBody body = response.body();
                        if (body != null) {
                            Context applicationContext = getApplicationContext();
                            // The returned instance is unused; the call comes before the reads of
                            // DownloadDatabaseManager.dbVersion below.
                            DownloadDatabaseManager.getInstance(applicationContext);
                            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
                                    applicationContext.getPackageName(), Context.MODE_PRIVATE);
                            String versionCodeKey = downloadType + "versionCode";
                            // The default is "0" when this type has never been applied, so the
                            // first fetched versionCode other than "0" triggers an update.
                            String versionCode = sharedPreferences.getString(versionCodeKey, "0");
                            JSONObject jsonObject = JSON.parseObject(body.string());
                            String targetVersionCode = jsonObject.getString("versionCode");
                            // The update is blocked only when the config targets a newer schema
                            // than this app's dbVersion and that dbVersion is at or below
                            // noUpdateSqlLiteVersionCode. For example, with schema 5 and dbVersion
                            // 3, a noUpdate value of 4 blocks the update, while a noUpdate value
                            // of 2 allows it.
                            boolean isNeedUpdate = true;
                            int insideVerCode = jsonObject.getIntValue("sqlLiteVersionCode");
                            if (insideVerCode > DownloadDatabaseManager.dbVersion) {
                                int noUpdateVerCode = jsonObject.getIntValue("noUpdateSqlLiteVersionCode");
                                if (DownloadDatabaseManager.dbVersion <= noUpdateVerCode) {
                                    isNeedUpdate = false;
                                }
                            }
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // The stored needUpdate flag is the inverse of isNeedUpdate, so it is
                            // true exactly when the schema gate blocked the update.
                            editor.putBoolean("needUpdate", !isNeedUpdate).apply();
                            if (isNeedUpdate) {
                                if (!versionCode.equals(targetVersionCode)) {
                                    ConfigUpdateHandler updateHandler = createUpdateHandler();
                                    if (updateHandler != null) {
                                        boolean res = updateHandler.applyConfig(jsonObject, applicationContext);
                                        if (res) {
                                            // The stored version advances only after the handler
                                            // reports success, so a failed apply is tried again on
                                            // a later run with the same config.
                                            editor.putString(versionCodeKey, targetVersionCode).apply();
                                        }
                                    }
                                }
                            }
                        }
                        // The fallback source is only tried when this request failed
                        break;
                    } catch (Exception e) {
                        // Any exception, whether from the network, parsing or the handler, skips
                        // the break and moves on to the next pass.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Success is returned in all cases, so WorkManager never retries this work on its own.
        return ListenableWorker.Result.success();
    }

    /**
     * May return null, in which case the config is fetched but not applied and the stored version
     * is not advanced.
     */
    public abstract ConfigUpdateHandler createUpdateHandler();

}
