/*
 * Two static helpers: one wraps a message in a new StringBuilder, the other returns system display
 * metrics and ignores its msg argument.
 */
package app.utils

import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayUtils {

    @JvmStatic
    fun createBuilder(msg: String): StringBuilder {
        val builder = StringBuilder()
        builder.append(msg)
        return builder
    }

    @JvmStatic
    fun getDisplayMetrics(msg: String): DisplayMetrics {
        // Resources.getSystem() gives system-wide metrics, not those of any app context.
        val dm = Resources.getSystem().displayMetrics
        return dm
    }
}
