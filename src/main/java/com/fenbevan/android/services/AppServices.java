/*
 * Keeps one lazily created single-thread executor for the whole process. shutdown() stops it and
 * clears the field, so the next executor() call builds a fresh one.
 */
package com.fenbevan.android.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor that translations run on, made on first use. */
public class AppServices {

    private static ExecutorService executor;

    public static synchronized ExecutorService executor() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    public static synchronized void shutdown() {
        if (executor != null) executor.shutdown();
        executor = null;
    }
}
