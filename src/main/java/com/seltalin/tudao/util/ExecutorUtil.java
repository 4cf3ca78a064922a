/*
 * Lazily creates one shared instance, guarded by synchronized, that runs submitted tasks on a
 * fixed pool of three threads; extra tasks wait in the pool's queue.
 */
package com.seltalin.tudao.util;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtil {

    private static ExecutorUtil instance;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public static synchronized ExecutorUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ExecutorUtil();
        }
        return instance;
    }

    public void run(Runnable task) {
        mExecutor.execute(task);
    }
}
