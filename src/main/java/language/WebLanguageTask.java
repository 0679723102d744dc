package language;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.sticker3.StickerManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the translated sticker texts of one country: an Android strings.xml from the string
 * library, whose {@code <string name="groupName">title</string>} entries become the group titles
 * that StickerManager.getConfig hands out. The last good file is kept in the app's files, so the
 * titles are there offline too.
 */
public class WebLanguageTask implements Runnable {
    private static final String TAG = "WebLanguageTask";

    private final Context context;
    private final String url;
    private final String country;

    public WebLanguageTask(Context context, String url, String country) {
        this.context = context;
        this.url = url;
        this.country = country;
    }

    @Override
    public void run() {
        if (context == null || url == null || country == null) {
            return;
        }
        File cache = new File(context.getFilesDir(), "sticker_strings_" + country + ".xml");
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    byte[] bytes = body.bytes();
                    try (FileOutputStream out = new FileOutputStream(cache)) {
                        out.write(bytes);
                    }
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "download failed: " + e.getMessage());
        }
        if (cache.isFile()) {
            try (InputStream in = new FileInputStream(cache)) {
                parse(in);
            } catch (Exception e) {
                Log.i(TAG, "parse failed: " + e.getMessage());
            }
        }
    }

    private void parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // The manager that started this task; getInstance is not called, as it would reset the
        // server choice.
        StickerManager manager = StickerManager.instance;
        if (manager == null) {
            return;
        }
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                String name = parser.getAttributeValue(null, "name");
                String text = parser.nextText();
                if (name != null) {
                    manager.setConfig(name, text);
                }
            }
        }
    }
}
