/*
 * Optional callbacks for an image load's failure, success and byte progress.
 */
package com.lc.btl.image.impl.listener

data class LcImageListener(
    var fail: ((Any?, Throwable?, Int) -> Unit)? = null,
    var success: ((Any?, Any?) -> Unit)? = null,
    var progress: ((cur: Long, all: Long) -> Unit)? = null
)
