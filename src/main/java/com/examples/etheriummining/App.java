/*
 * Keeps a static handle to the application object and to the activity currently in the foreground.
 * onCreate sets the handle, registers this object for activity lifecycle callbacks and initializes
 * SessionManager, whose saved data HomeActivity reads when it starts. Android runs
 * Application.onCreate before any activity, so that data is ready in time.
 */
package com.examples.etheriummining;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

/**
 * Holds the process-wide instance and the activity last seen by the lifecycle callbacks, which
 * onCreate registers.
 */
public class App extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    protected static App instance;

    /**
     * Set on resume and by getInstance(Activity), and cleared on pause, so it is null between one
     * activity pausing and the next one resuming.
     */
    public Activity mActivity;

    public App() {

    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        SessionManager.getInstance().initSessionManager(getApplicationContext());
    }

    /**
     * Needs onCreate to have run, since it writes through instance.
     */
    public static Application getInstance(Activity activity) {
        synchronized (App.class) {
            instance.mActivity = activity;
        }
        return instance;
    }

    public static Application getInstance() {
        synchronized (App.class) {
            return instance;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
