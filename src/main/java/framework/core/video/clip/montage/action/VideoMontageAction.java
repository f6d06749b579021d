/*
 * The handler checks its inputs, turns the optional customInfo text into a CustomInfo and hands
 * both to the clip helper, whose callback completes the consumer.
 */
package framework.core.video.clip.montage.action;

import android.app.Activity;
import android.text.TextUtils;

import com.iot.message_play.bean.OpenVideoMontageParams;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.video.videolib.utils.VideoClipHelper;

/**
 * Handler of "lc://media/openVideoMontage?sourceFrom=..&filePath=..[&customInfo=json]": opens the
 * video clip screen through VideoClipHelper and answers with the clip's result.
 */
public class VideoMontageAction extends AbstractActionHandler<OpenVideoMontageParams> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, OpenVideoMontageParams param) {
        // Without an activity or params, the request is rejected and no screen opens.
        if (activity == null || param == null) {
            failRejected(consumer);
            return;
        }
        // An empty customInfo gives no CustomInfo; otherwise the JSON is parsed into one.
        OpenVideoMontageParams.CustomInfo info = TextUtils.isEmpty(param.customInfo) ? null
                : JsonUtils.parse(param.customInfo, OpenVideoMontageParams.CustomInfo.class);
        // The consumer is only completed when the helper calls back with its result.
        VideoClipHelper.Companion.getInstance().open(activity, param, info, result -> succeedWith(consumer, result));
    }
}
