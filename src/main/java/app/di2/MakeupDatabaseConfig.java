/*
 * Supplies a fixed CloudConfig. The URL and folder methods forward to CloudConfig.CloudConfigDefaults
 * with this instance, the database name is a constant, and isOverseas always reports false.
 */
package app.di2;

import android.content.Context;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import media.CloudConfig;

public final class MakeupDatabaseConfig implements CloudConfig {

    @Override
    public String getCnBaseUrl() {
        return CloudConfig.CloudConfigDefaults.getCnBaseUrl(this);
    }

    @Override
    public String getOssBaseUrl() {
        return CloudConfig.CloudConfigDefaults.getOssBaseUrl(this);
    }

    @Override
    public String getFallbackBaseUrl() {
        return CloudConfig.CloudConfigDefaults.getPrimaryBaseUrl(this);
    }

    @Override
    public String getPrimaryBaseUrl() {
        return CloudConfig.CloudConfigDefaults.getPrimaryBaseUrl(this);
    }

    public String getDatabaseName() {
        return "makeup_cam1_db";
    }

    @Override
    public boolean isOverseas() {
        return false;
    }

    @Override
    public Object fetchRemoteConfig(Context context, Continuation continuation) {
        // Returns a new empty ArrayList at once, using neither the context nor the continuation,
        // so callers always receive zero remote entries.
        return new ArrayList();
    }

    @Override
    public String getStickerDir() {
        return CloudConfig.CloudConfigDefaults.getStickerDir(this);
    }

    @Override
    public String getBaseUrl(boolean z) {
        // The flag is passed through unchanged, and CloudConfigDefaults.getBaseUrl makes the choice
        // from it.
        return CloudConfig.CloudConfigDefaults.getBaseUrl(this, z);
    }
}
