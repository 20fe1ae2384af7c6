/*
 * Runs all network work on one background thread, so calls execute one at a time in the order they
 * were submitted.
 */
package com.quaneren.phonelocation.net.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Executor networkIO = Executors.newSingleThreadExecutor();

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
