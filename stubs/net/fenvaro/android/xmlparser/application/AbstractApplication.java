/*
 * Stand-in for the maker's base Application (outside code, not served). It keeps what the app
 * declares about itself (name, contact, debug flag, ad configurations) for the other stand-ins.
 */
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import java.util.List;

import app.pool.PoolInfo;

public abstract class AbstractApplication extends Application {

    private static AbstractApplication instance;

    public abstract String getAppName();

    public abstract PoolInfo getPoolInfo();

    public abstract boolean isDebugMode();

    public abstract List<Object> getAdConfigs();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application, or null before its onCreate. */
    public static AbstractApplication getInstance() {
        return instance;
    }
}
