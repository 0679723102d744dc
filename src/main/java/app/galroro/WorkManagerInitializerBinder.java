package app.galroro;

import com.fenvaro.camera.makeup.data.MyWorkManagerInitializer;

public abstract class WorkManagerInitializerBinder {
    // Injects the dependency straight into the initializer's field.
    public static void bindDependency(MyWorkManagerInitializer myWorkManagerInitializer, androidx.hilt.work.HiltWorkerFactory dependency) {
        myWorkManagerInitializer.dependency = dependency;
    }
}
