package com.lc.media.components.base.event

/**
 * Posted when the window's play ends with a result code (failure, timeout or bad file); fileType
 * holds the code and filePath the accompanying info text.
 */
data class FileSavedEvent(val winId: Int, val fileType: Int, val filePath: String?) {
    override fun toString(): String {
        return "FileSavedEvent(winId=$winId, fileType=$fileType, filePath=$filePath)"
    }
}
