package configupdate;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Applies a downloaded config file (see DownLoadConfigFileWorker). Returns true when the config
 * was applied, so the worker records its versionCode; false leaves it to be tried again.
 */
public interface ConfigUpdateHandler {
    boolean applyConfig(JSONObject config, Context context);
}
