/*
 * Enumerations for the two bundle loading scenes BundleManager distinguishes and for three app
 * types.
 */
package com.lc.lib.rn.download;

public class RNConstants {

    /**
     * 加载bundle的场景
     */
    public enum DownLoadBundleScene {
        /**
         * 下载完成后，并且自动启动Activity
         */
        downLoadAndStart,
        /**
         * 只是下载bundle路径
         */
        downLoad;
    }

    public enum RNWAppType {
        /** 开放平台*/
        openapplication,
        /** 直播平台*/
        livebroadcast,
        /** 机器托管*/
        devicehosting,
    }
}
