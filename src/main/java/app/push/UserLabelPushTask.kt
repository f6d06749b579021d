package app.push

import com.lc.btl.util.JsonHelper
import com.mm.android.messagemodule.push.bean.IPushMessage
import com.mm.android.messagemodule.push.bean.UserLabelMessage
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintTimestampEvent
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.EventBus

class UserLabelPushTask(private var message: IPushMessage) : PushTask {

    @Override
    override fun execute() {
        val userLabelMessage: UserLabelMessage? = JsonHelper.fromJson(message.msg(), UserLabelMessage::class.java)
        val userId = ProviderRouter.getAccountService().userInfo.userId
        val label = ProviderRouter.getAccountService().userInfo.label

        // Ignore messages without a user id or meant for another user; a message that fails to
        // parse throws here.
        if (userLabelMessage!!.userId == null || userId != userLabelMessage.userId) return

        if (userLabelMessage.label == null || label != userLabelMessage.label) {
            // Posts a timestamp event parsed from the new label, which throws if the label is not
            // numeric; posts nothing when the label is absent.
            userLabelMessage.label?.let { EventBus.getDefault().post(FingerprintTimestampEvent(it.toLong())) }
            return
        }

    }
}
