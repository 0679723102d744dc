/*
 * Keeps the application context, a string config map and the server choice in static state shared
 * by the whole process. refresh starts a StickerSyncTask with this manager as its callback, and
 * when the task finishes it calls downloadStickerConfig. That method queues a download worker with
 * a primary and a backup URL, chosen by AppConfig.useChinaServer. refresh also starts a thread
 * that fetches localized strings when the device country is supported.
 */
package app.sticker3;

import android.content.Context;

import app.config.AppConfig;
import app.config.AppUtils;

import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker;
import com.fenvaro.lib.photos.mivarex.prepare.StickerGroupConfigFileParserWork;

import country.CountryUtils;

import java.util.HashMap;
import java.util.Locale;

import language.WebLanguageTask;

public class StickerManager implements StickerSyncCallback {
    public static StickerManager instance;
    public static Context appContext;
    /**
     * The map is replaced by every constructor call, so building another StickerManager drops all
     * stored configs.
     */
    public static HashMap configMap;

    /**
     * Only the first call creates the instance, so a later context is ignored. The server flag,
     * however, is written on every call and affects the next downloadStickerConfig.
     */
    public static StickerManager getInstance(Context context , Boolean useChinaServer)
    {
        if (instance == null)
            instance = new StickerManager(context);
        AppConfig.useChinaServer = useChinaServer;
        return instance;
    }

    public StickerManager(Context context)
    {
        if (context != null) {
            // The application context is stored so that the static field never holds a
            // shorter-lived context. A null context leaves the field unchanged.
            appContext = context.getApplicationContext();
        }
        configMap = new HashMap();
    }

    @Override
    public void downloadStickerConfig() {
        String stickerGroupFileUrl;
        String backUpUrl;
        if(AppConfig.useChinaServer){
            stickerGroupFileUrl = "https://sticker-cn.example/photolib/STICKER/sticker_groups_cn.json";
            // On the China server the primary and backup URLs are the same file.
            backUpUrl = "https://sticker-cn.example/photolib/STICKER/sticker_groups_cn.json";
        }else{
            stickerGroupFileUrl = "https://sticker-global.example/photolib/STICKER/sticker_groups.json";
            backUpUrl = "https://sticker-backup.example/photolib/STICKER/sticker_groups.json";
        }
        DownLoadConfigFileWorker.enqueueDownload(appContext,stickerGroupFileUrl,backUpUrl,"sticker", StickerGroupConfigFileParserWork.class);
    }

    public void setConfig(String key,String config) {
        // A null config is ignored, so the existing value for that key is kept. Otherwise the new
        // value replaces any old one.
        if (config == null) {
            return;
        }
        if (configMap.get(key) != null) {
            configMap.remove(key);
        }
        configMap.put(key, config);
    }

    public String getConfig(String key) {
        if (key == null) {
            return null;
        }
        String config = (String) configMap.get(key);
        return config;
    }

    public void refresh() {
        StickerSyncTask syncTask = new StickerSyncTask(this);
        // The sync task runs asynchronously, so the language fetch below starts without waiting
        // for it.
        syncTask.execute();

        String currentCountry = Locale.getDefault().getCountry();
        if (CountryUtils.isSupported(currentCountry)) {
            // For example, country FR gives the library URL followed by FR/strings.xml.
            String webDataUrl = AppUtils.getStringLibUrl() + currentCountry + "/strings.xml";
            WebLanguageTask webLanguage =
                    new WebLanguageTask(appContext, webDataUrl, currentCountry);
            new Thread(webLanguage).start();
        }
    }
}
