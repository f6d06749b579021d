package com.lorreno.common.rest.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log that drops messages above the configured level; every message
 * goes out under the single tag "LCSDK_Rest".
 */
public class BaseLogger_inside {
    private static final String TAG = "LCSDK_Rest";
    /**
     * Defaults to ERROR, so only e() logs until setLogLevel raises it; OFF (0) silences e() as
     * well.
     */
    private int logLevel = LOGLEVEL.ERROR.getLevel();
    /**
     * Levels rise with verbosity: a message logs when the configured level is at least its own, so
     * VERBOSE (5) lets everything through.
     */
    public static enum LOGLEVEL {
        OFF(0),
        ERROR(1),
        WARN(2),
        INFO(3),
        DEBUG(4),
        VERBOSE(5);
        
        /** The level. */
        private int level;
        
        /**
         * Instantiates a new lOGLEVEL.
         * 
         * @param level
         *            the level
         */
        private LOGLEVEL(int level) {
            this.level = level;
        }
        
        /**
         * Gets the level.
         * 
         * @return the level
         */
        public int getLevel() {
            return level;
        }
    }
    public void d(String szLog) {
        if (logLevel >= LOGLEVEL.DEBUG.getLevel()) {
            Log.d(TAG, szLog);
        }
    }

    public void e(String szLog) {
        if (logLevel >= LOGLEVEL.ERROR.getLevel()) {
            Log.e(TAG, szLog);
        }
    }

    public void i(String szLog) {
        if (logLevel >= LOGLEVEL.INFO.getLevel()) {
            Log.i(TAG, szLog);
        }
    }

    /**
     * Throws NullPointerException on a null level.
     */
    public void setLogLevel(LOGLEVEL l) {
        logLevel = l.getLevel();
    }

    public void v(String szLog) {
        if (logLevel >= LOGLEVEL.VERBOSE.getLevel()) {
            Log.v(TAG, szLog);
        }
    }

    public void w(String szLog) {
        if (logLevel >= LOGLEVEL.WARN.getLevel()) {
            Log.w(TAG, szLog);
        }
    }
}
