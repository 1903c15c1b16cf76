/*
 * Runs the SDK's network work off the main thread, on the platform's shared background pool.
 */
package com.soldador.sdk;

import android.os.AsyncTask;

public class TaskExecutor {

    private static TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void executeOnThread(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }
}
