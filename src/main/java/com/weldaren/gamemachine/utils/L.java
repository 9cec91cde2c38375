/*
 * Sends messages under one tag only when ENABLED is true; with it false, as here, every call does
 * nothing.
 */
package com.weldaren.gamemachine.utils;

import android.util.Log;

/**
 * Logs through android.util.Log when ENABLED is set.
 */
public class L {
    private static final boolean ENABLED = false;
    private static final String TAG = "gamemachine";

    public static void d(String message) {
        if (ENABLED) Log.d(TAG, message);
    }

    public static void e(String message) {
        if (ENABLED) Log.e(TAG, message);
    }

    public static void e(Throwable t) {
        if (ENABLED) Log.e(TAG, t.getMessage(), t);
    }

}
