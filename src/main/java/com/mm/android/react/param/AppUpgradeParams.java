/*
 * Serializable carrier for the single download link of an app upgrade.
 */
package com.mm.android.react.param;

import java.io.Serializable;

public class AppUpgradeParams implements Serializable {
    /**
     * 下载链接
     */
    public String downloadUrl;
}
