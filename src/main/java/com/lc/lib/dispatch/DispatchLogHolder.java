/*
 * Shares one logger named "dispatch" as an interface constant.
 */
package com.lc.lib.dispatch;

import app.base.Logger;
import app.base.Logger2;

public interface DispatchLogHolder {

    Logger logger = Logger2.getLogger("dispatch");
}
