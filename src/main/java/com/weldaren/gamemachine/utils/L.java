package com.weldaren.gamemachine.utils;

/**
 * Every method ignores its argument, so nothing is ever logged.
 */
public class L {
    private static final boolean ENABLED = false;

    public static void d(String message) {
    }

    public static void e(String message) {
    }

    public static void e(Throwable t) {
    }

}
