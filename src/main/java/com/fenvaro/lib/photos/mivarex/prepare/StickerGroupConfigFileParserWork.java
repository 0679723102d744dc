package com.fenvaro.lib.photos.mivarex.prepare;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker;

import java.util.ArrayList;
import java.util.List;

import app.download.database.DownloadDatabaseManager;
import app.download.database.EffectDao;
import app.media.MediaDetailRecord;
import configupdate.ConfigUpdateHandler;

/**
 * Applies the sticker shop's group list (sticker_groups.json) to the download database: new
 * groups are added as not downloaded, groups whose versionCode changed get their new details and
 * lose their stored stickers (so DownLoadStickerWork fetches the list again), and groups marked
 * isDeleted are removed with their stickers. The file looks like
 * <pre>
 * {"versionCode": "2", "sqlLiteVersionCode": 12, "noUpdateSqlLiteVersionCode": 0,
 *  "stickerGroup": [{"id": 101, "name": "cats", "enName": "Cats", "versionCode": "1",
 *    "position": 1, "shopPosition": 1, "stickerSize": 12, "needPay": false,
 *    "thumbPath": "STICKER/cats/cover.png", "storeImg": "STICKER/cats/store.png",
 *    "displayImg": "STICKER/cats/display.png", "modelImg": "STICKER/cats/model.png",
 *    "bgColor": "#FFE0E0"}]}
 * </pre>
 * Image paths are relative to the photo library base URL.
 */
public class StickerGroupConfigFileParserWork extends DownLoadConfigFileWorker {

    public StickerGroupConfigFileParserWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ConfigUpdateHandler createUpdateHandler() {
        return StickerGroupConfigFileParserWork::applyGroups;
    }

    static boolean applyGroups(JSONObject config, Context context) {
        EffectDao dao = DownloadDatabaseManager.getInstance(context).getDownloadDao();
        JSONArray groups = config.getJSONArray("stickerGroup");
        if (dao == null || groups == null) {
            return false;
        }
        List<MediaDetailRecord> added = new ArrayList<>();
        List<MediaDetailRecord> updated = new ArrayList<>();
        List<MediaDetailRecord> deleted = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            JSONObject info = groups.getJSONObject(i);
            if (info == null) {
                continue;
            }
            long id = info.getLongValue("id");
            String name = info.getString("name");
            String versionCode = info.getString("versionCode");
            MediaDetailRecord group = dao.findGroupById(id);
            if (info.getBooleanValue("isDeleted")) {
                if (group != null) {
                    deleted.add(group);
                    dao.deleteEffects(dao.findEffectsByGroup(group.getUri()));
                }
                continue;
            }
            if (group == null) {
                group = new MediaDetailRecord(id, "sticker", name);
                group.setAlbum(name);
                group.setFavorite(false);
                fill(group, info, versionCode);
                added.add(group);
            } else if (versionCode == null || !versionCode.equals(group.getFolder())) {
                // A changed group is downloaded again, with its new sticker list.
                dao.deleteEffects(dao.findEffectsByGroup(group.getUri()));
                group.setUri(name);
                group.setAlbum(name);
                group.setFavorite(false);
                fill(group, info, versionCode);
                updated.add(group);
            }
        }
        dao.insertGroups(added);
        dao.updateGroups(updated);
        dao.deleteGroups(deleted);
        return true;
    }

    /** Copies the server's details into the record's fields (see dao.EffectDao_Impl). */
    private static void fill(MediaDetailRecord group, JSONObject info, String versionCode) {
        group.setFolder(versionCode);
        group.setGenre(info.getString("thumbPath"));
        group.setTitle(info.getString("downloadPath"));
        group.setSubtitle(info.getString("enName"));
        group.setCoverUrl(info.getString("storeImg"));
        group.setMimeType(info.getString("displayImg"));
        group.setSource(info.getString("modelImg"));
        group.setLyrics(info.getString("bgColor"));
        group.setPinned(info.getBooleanValue("needPay"));
        group.setPlayOrder(info.getIntValue("position"));
        group.setPlayCount(info.getIntValue("shopPosition"));
        group.setDownloadProgress(info.getIntValue("stickerSize"));
        // 1: a group from the server, loaded from the photo library rather than the assets.
        group.setRating(1);
    }
}
