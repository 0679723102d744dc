package com.fenvaro.camera.makeup.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.startup.Initializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.List;

import dagger.hilt.EntryPoints;

/**
 * Starts WorkManager at app start-up (androidx.startup) with the app graph's worker factory, so the
 * camera's workers get their repositories and services. The default WorkManager initializer is
 * removed from the manifest in its favour.
 */
public final class MyWorkManagerInitializer implements Initializer<WorkManager> {

    /**
     * Set by the app graph (WorkManagerInitializerBinder) when create asks to be injected.
     */
    public HiltWorkerFactory dependency;

    @NonNull
    @Override
    public WorkManager create(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        EntryPoints.get(appContext, InitializerEntryPoint.class).injectMyWorkManagerInitializer(this);
        WorkManager.initialize(appContext, new Configuration.Builder().setWorkerFactory(dependency).build());
        return WorkManager.getInstance(appContext);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    /**
     * The app component implements this to inject the initializer.
     */
    public interface InitializerEntryPoint {
        void injectMyWorkManagerInitializer(MyWorkManagerInitializer initializer);
    }
}
