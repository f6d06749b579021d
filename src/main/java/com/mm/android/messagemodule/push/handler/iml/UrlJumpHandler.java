package com.mm.android.messagemodule.push.handler.iml;

import android.net.Uri;
import android.text.TextUtils;

import com.lc.base.util.ActivityStack;
import com.lc.base.util.MainThread2;
import com.lc.lib.dispatch.DispatchConfig;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.messagemodule.push.contract.PushHandler;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class UrlJumpHandler implements PushHandler {
    private final IPushMessage pushMessage;
    /**
     * Only the two-argument constructor sets this; its value is appended as the fromClick
     * parameter.
     */
    private boolean fromClick = false;

    public UrlJumpHandler(IPushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    public UrlJumpHandler(IPushMessage pushMessage, boolean fromClick) {
        this.pushMessage = pushMessage;
        this.fromClick = fromClick;
    }

    @Override
    public void doHandler() {
        if (MainThread2.isMainThread()) {
            runJump();
        } else {
            MainThread2.post(new Runnable() {
                @Override
                public void run() {
                    runJump();
                }
            });
        }
    }

    private void runJump() {
        if (pushMessage != null) {
            String url = pushMessage.skip();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http") || url.startsWith("lc://") || url.startsWith("imou://")) {
                    url = appendQuery(url);
                    ActionHelper.doAction(ActivityStack.getTopActivity(), url);
                } else {
                    // 非完整地址时补上 scheme 前缀
                    url = appendQuery(url);
                    // The scheme is prepended after the query is appended, so a skip "home/detail"
                    // becomes the scheme followed by "home/detail?title=…".
                    url = DispatchConfig.getInstance().getSchemeProvider().getScheme() + url;
                    ActionHelper.doAction(ActivityStack.getTopActivity(), url);
                }
            }
        }
    }

    /**
     * 在url后追加推送相关的查询参数，以 } 结尾且不含 ? 的url不做处理
     */
    private String appendQuery(String url) {
        // With an existing query the parameters are joined with &, and the title comes from
        // resolveTitle, so it is empty when there is no alert. Without a query the title comes
        // straight from title().
        if (url.contains("?")) {
            url = url + "&title=" + Uri.encode(resolveTitle(pushMessage));
            url = url + "&msgTime=" + pushMessage.time();
            url = url + "&fromPush=" + true;
            url = url + "&fromClick=" + fromClick;
            url = url + "&language=" + ProviderRouter.getAppProvider().getLanguageCode();
        } else {
            if (!url.endsWith("}")) {
                url = url + "?title" + "=" + Uri.encode(pushMessage.title());
                url = url + "&msgTime" + "=" + pushMessage.time();
                url = url + "&fromPush" + "=" + true;
                url = url + "&fromClick=" + fromClick;
                url = url + "&language=" + ProviderRouter.getAppProvider().getLanguageCode();
            }
        }
        return url;
    }
    private String resolveTitle(IPushMessage pushMessage) {
        if (pushMessage.getAlert() == null) { //没有alert 返回空
            return "";
        }
        return pushMessage.title();
    }
}
