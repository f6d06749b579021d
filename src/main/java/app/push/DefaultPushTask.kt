/*
 * Push task that keeps its message and does nothing when executed.
 */
package app.push

import com.mm.android.messagemodule.push.bean.IPushMessage

class DefaultPushTask(private var message: IPushMessage) : PushTask {

    override fun execute() {

    }
}
