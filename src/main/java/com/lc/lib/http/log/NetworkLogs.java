/*
 * Exposes one shared logger tagged network-rest to implementing classes.
 */
package com.lc.lib.http.log;

import app.base.Logger;
import app.base.Logger2;

public interface NetworkLogs {

    Logger logger = Logger2.getLogger("network-rest");
}
