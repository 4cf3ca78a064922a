// Stand-in for GeekThread (com.geek.thread.GeekThreadPools): runs work on a shared thread pool.
package com.geek.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeekThreadPools {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void executeWithGeekThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
