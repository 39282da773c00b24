/*
 * Funnels every logging call into writeLog, passing a one-character level code ('v', 'i', 'e' or
 * 'w') with the tag and message; the message-only overloads pass an empty tag rather than
 * DEFAULT_LOG_TAG.
 */
package com.quavitix.ncellappcamp.utils;

public class Logger {
    public static final String DEFAULT_LOG_TAG = "myLog_";

    public static void v(String tag, String msg) {
        writeLog('v', tag, msg);
    }

    public static void i(String tag, String msg) {
        writeLog('i', tag, msg);
    }

    public static void e(String tag, String msg) {
        writeLog('e', tag, msg);
    }

    public static void w(String tag, String msg) {
        writeLog('w', tag, msg);
    }

    public static void v(String msg) {
        writeLog('v', "", msg);
    }

    public static void i(String msg) {
        writeLog('i', "", msg);
    }

    public static void e(String msg) {
        writeLog('e', "", msg);
    }

    public static void w(String msg) {
        writeLog('w', "", msg);
    }

    /**
     * Receives every call from the eight level methods; its body is empty, so none of them produce
     * output.
     */
    public static void writeLog(char type, String tag, String msg) {
    }
}
