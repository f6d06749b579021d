package com.lc.lib.ui;

import app.base.Logger2;

/**
 * hold 住 logger2, 以简化使用
 *
 */
public interface UiLogHolder {
    /**
     * One shared Logger2 under the tag "ui" for every class that implements this interface.
     */
    Logger2 logger = Logger2.getLogger("ui");
}
