/*
 * Brings the local sticker database in line with the bundled asset
 * editor_stickers/appsticker.json, off the main thread. When the file's versionCode matches the
 * one saved in SharedPreferences, nothing is written. Otherwise each group and sticker is matched
 * by id against the database and sorted into add, update or delete lists by comparing versionCode.
 * Those lists are written in bulk, stickers are inserted one at a time, and the new version is
 * saved. When the task completes, the callback's downloadStickerConfig runs once whatever the
 * result, and then the reference is dropped.
 */
package app.sticker3;

import org.apache.commons.io.IOUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import app.download.database.DownloadDatabaseManager;
import app.download.database.EffectDao;
import app.media.MediaDetailRecord;
import app.media.TimedMediaRecord;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerSyncTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Cleared after use so the finished task no longer references the manager.
     */
    public StickerSyncCallback callback;

    public StickerSyncTask(StickerSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Depends on StickerManager having been built with a non-null context. Without that, or
        // without a DAO, the task does nothing and still returns true.
        Context context = StickerManager.appContext;
        if (context != null) {
            EffectDao roomDatabase = DownloadDatabaseManager.getInstance(context).getDownloadDao();
            if (roomDatabase != null) {
                AssetManager mgr = context.getAssets();
                try {
                    InputStream inputStream = mgr.open("editor_stickers/appsticker.json");
                    String jsonFile;
                    try {
                        jsonFile = IOUtils.toString(inputStream, "UTF-8");
                    }catch (NoClassDefFoundError e){
                        // Fall back to reading the stream by hand when the helper library is missing
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];

                        int i;
                        while ((i = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, i);
                        }

                        // This decodes with the platform default charset, unlike the explicit
                        // UTF-8 used in the normal path.
                        jsonFile = outputStream.toString();

                    }
                    JSONObject jsonObject = JSON.parseObject(jsonFile);
                    // A null parse result skips all work and saves no version, yet the task still
                    // returns true.
                    if (jsonObject != null) {
                        String appStickerVersion = jsonObject.getString("versionCode");
                        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                        // The default "0" makes the first run sync unless the asset's versionCode
                        // is "0". A missing versionCode reads as null, which never equals the
                        // stored string, so the sync repeats on every run.
                        String oldAppStickerVersion = sharedPreferences.getString("appStickerVersionCode","0");
                        // Versions are compared as strings for inequality only, so any change,
                        // including a lower version, triggers a full pass.
                        if (!oldAppStickerVersion.equals(appStickerVersion)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("stickerGroup");
                            if (jsonArray != null) {
                                // Changes are collected first and written only after the whole
                                // array has been read.
                                List<MediaDetailRecord> addGroups = new ArrayList();
                                List<MediaDetailRecord> updateGroups = new ArrayList();
                                List<TimedMediaRecord> addEffects = new ArrayList();
                                List<TimedMediaRecord> updateEffects = new ArrayList();
                                List<TimedMediaRecord> deleteEffects = new ArrayList();
                                int size = jsonArray.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject effectGroupInfo = jsonArray.getJSONObject(i);
                                    if (effectGroupInfo != null) {
                                        long groupId = effectGroupInfo.getLongValue("id");
                                        String groupName = effectGroupInfo.getString("name");
                                        String groupVersionCode = effectGroupInfo.getString("versionCode");
                                        // New group ids are inserted, stored groups whose version
                                        // (kept in the folder field) differs are updated, and
                                        // matching versions are left alone. A missing versionCode
                                        // on a stored group throws, and the outer catch returns
                                        // false.
                                        MediaDetailRecord mediaDetailRecord = roomDatabase.findGroupById(groupId);
                                        if (mediaDetailRecord == null) {
                                            String coverPath = "file:///android_asset/editor_stickers/"+effectGroupInfo.getString("thumbPath");
                                            long itemPosition = effectGroupInfo.getLongValue("position");
                                            mediaDetailRecord = new MediaDetailRecord(groupId, "sticker", groupName);
                                            mediaDetailRecord.setGenre(coverPath);
                                            mediaDetailRecord.setFavorite(false);
                                            mediaDetailRecord.setRating(0);
                                            mediaDetailRecord.setFolder(groupVersionCode);
                                            mediaDetailRecord.setPlayOrder((int) itemPosition);
                                            addGroups.add(mediaDetailRecord);
                                        } else if (!groupVersionCode.equals(mediaDetailRecord.getFolder()) ) {
                                            String coverPath = "file:///android_asset/editor_stickers/"+effectGroupInfo.getString("thumbPath");
                                            long itemPosition = effectGroupInfo.getLongValue("position");

                                            // Updates rewrite the name through setUri, plus the
                                            // cover, order and version, but leave the stored
                                            // rating untouched.
                                            mediaDetailRecord.setUri(groupName);
                                            mediaDetailRecord.setGenre(coverPath);
                                            mediaDetailRecord.setFavorite(false);
                                            mediaDetailRecord.setFolder(groupVersionCode);
                                            mediaDetailRecord.setPlayOrder((int) itemPosition);
                                            updateGroups.add(mediaDetailRecord);
                                        }

                                        // Stickers are checked even when their group is unchanged,
                                        // since each sticker carries its own version.
                                        JSONArray effects = effectGroupInfo.getJSONArray("sticker");
                                        if (effects != null) {
                                            int effectCount = effects.size();
                                            for (int j = 0; j < effectCount; j++) {
                                                JSONObject effectInfo = effects.getJSONObject(j);
                                                if (effectInfo != null) {
                                                    long effectId = effectInfo.getLongValue("id");
                                                    String effectVersionCode = effectInfo.getString("versionCode");
                                                    TimedMediaRecord timedMediaRecord = roomDatabase.findEffectById(effectId);

                                                    // A deleted entry is removed only if it exists in
                                                    // the database, and it is never added.
                                                    if (effectInfo.getBooleanValue("isDeleted")) {
                                                        if (timedMediaRecord != null) {
                                                            deleteEffects.add(timedMediaRecord);
                                                        }
                                                    } else {
                                                        long itemPosition = effectInfo.getLongValue("position");
                                                        boolean isSvg = effectInfo.getBooleanValue("isSvg");
                                                        String assetPath = "file:///android_asset/editor_stickers/";
                                                        // SVG paths use the same relative form passed to
                                                        // AssetManager.open above. For example, a.svg
                                                        // becomes editor_stickers/a.svg, while other files
                                                        // get the asset URL prefix.
                                                        if(isSvg){
                                                            assetPath = "editor_stickers/";
                                                        }
                                                        if (timedMediaRecord == null) {
                                                            String effectName = effectInfo.getString("name");
                                                            String coverPath = assetPath + effectInfo.getString("thumbPath");
                                                            String effectPath = assetPath + effectInfo.getString("highRes");
                                                            // Field mapping: version goes in folder, group name
                                                            // in album, cover in genre, full-resolution path in
                                                            // artist, the SVG flag in selected, and position in
                                                            // durationMs.
                                                            timedMediaRecord = new TimedMediaRecord(effectId, "sticker" , effectName);
                                                            timedMediaRecord.setFolder(effectVersionCode);
                                                            timedMediaRecord.setAlbum(groupName);
                                                            timedMediaRecord.setGenre(coverPath);
                                                            timedMediaRecord.setArtist(effectPath);
                                                            timedMediaRecord.setTrackNumber(0);
                                                            timedMediaRecord.setSelected(isSvg);
                                                            timedMediaRecord.setFavorite(false);
                                                            timedMediaRecord.setDurationMs(itemPosition);
                                                            addEffects.add(timedMediaRecord);
                                                        } else if (!timedMediaRecord.getFolder().equals(effectVersionCode)) {
                                                            String effectName = effectInfo.getString("name");
                                                            String coverPath = assetPath + effectInfo.getString("thumbPath");
                                                            String effectPath = assetPath + effectInfo.getString("highRes");
                                                            timedMediaRecord.setFolder(effectVersionCode);
                                                            timedMediaRecord.setUri(effectName);
                                                            timedMediaRecord.setAlbum(groupName);
                                                            timedMediaRecord.setGenre(coverPath);
                                                            timedMediaRecord.setSelected(isSvg);
                                                            timedMediaRecord.setFavorite(false);
                                                            timedMediaRecord.setArtist(effectPath);
                                                            timedMediaRecord.setDurationMs(itemPosition);
                                                            updateEffects.add(timedMediaRecord);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The four calls share one try, so an exception skips the calls
                                // after it. Stickers are still inserted below, and the version is
                                // still saved.
                                try {
                                    roomDatabase.insertGroups(addGroups);
                                    roomDatabase.updateGroups(updateGroups);
                                    roomDatabase.updateEffects(updateEffects);
                                    roomDatabase.deleteEffects(deleteEffects);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Each insert has its own try, so one failing sticker does not
                                // stop the rest.
                                for (TimedMediaRecord sticker : addEffects) {
                                    try {
                                        roomDatabase.insertEffect(sticker);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The sticker may already exist; update it instead
                                        TimedMediaRecord stickers = roomDatabase.findEffectById(sticker.getId());
                                        // If the lookup finds nothing, this sticker is skipped for
                                        // this run, and the version is still recorded below.
                                        if (stickers != null) {
                                            roomDatabase.updateEffect(sticker);
                                        }
                                    }
                                }
                            }
                            // Saved even when some writes failed or the stickerGroup array was
                            // absent, so those records are not retried until the asset's
                            // versionCode changes.
                            sharedPreferences.edit().putString("appStickerVersionCode", appStickerVersion).apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in opening, reading, parsing or the loop saves no version, so the
                    // next run tries the whole sync again.
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Runs on the main thread and calls downloadStickerConfig whether the sync succeeded or
        // not.
        if (callback != null) {
            callback.downloadStickerConfig();
        }
        callback = null;
    }
}
