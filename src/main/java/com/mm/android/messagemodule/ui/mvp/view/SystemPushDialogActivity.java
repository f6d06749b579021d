package com.mm.android.messagemodule.ui.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lc.btl.util.KvStore;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The newest system message (a notice to all users), shown as a dialog over the app; it opens
 * from the message provider's clearCache. The shown message's id is kept so the same notice is
 * not shown again, and the dialog closes when the provider posts its hide event.
 */
public class SystemPushDialogActivity extends Activity {
    public static final String EXTRA_MESSAGE_INFO = "EXTRA_MESSAGE_INFO";
    private static final String KEY_LAST_SHOW_SYSTEM_DIALOG_MSG_ID = "message_module_last_show_system_dialog_message_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UniMessageInfo info = (UniMessageInfo) getIntent().getSerializableExtra(EXTRA_MESSAGE_INFO);
        if (info == null) {
            finish();
            return;
        }
        setContentView(R.layout.message_module_activity_system_push_dialog);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(info.getTitle());
        String content = info instanceof UniSystemMessageInfo ? ((UniSystemMessageInfo) info).getContent() : info.getAlertBody();
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> finish());
        KvStore.getCompatInstance(this).putLong(KEY_LAST_SHOW_SYSTEM_DIALOG_MSG_ID, info.getId());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayloadEvent event) {
        if ("event_message_hide_system_message_dialog".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
