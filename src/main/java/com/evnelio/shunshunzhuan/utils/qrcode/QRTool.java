/*
 * Holds one shared cached thread pool that starts threads on demand and reuses idle ones.
 */
package com.evnelio.shunshunzhuan.utils.qrcode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QRTool {
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
}
