/*
 * Shows the detail of one pushed message inside a single fragment container. onCreate and
 * onNewIntent both go through handleIntent, which reads a boolean extra to choose the personal or
 * system path and shows a progress dialog only when one of them starts. Each path queries
 * MessagePresenter and falls back to the message carried in the Intent when the query fails.
 * Personal messages of type "qrcodeshare" take a second query for a share code before anything is
 * shown. showDetail then picks a web view fragment when the message has a URL, or a type-specific
 * content fragment otherwise, and swaps it into the container; the pushMessage field is shared
 * between the personal callbacks.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.alarm.MessagePresenter;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.webview.CommonWebViewFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("HandlerLeak")
public class PushDetailActivity extends BaseFragmentActivity {
    /**
     * Container that receives the chosen fragment; showDetail changes its top margin depending on
     * whether the title bar is shown.
     */
    protected View commentContainer;
    /**
     * Fragment last chosen by showDetail; each call overwrites it before the replace transaction.
     */
    protected Fragment contentFragment;
    private ImageView backButton;
    private ImageView editButton;
    private LinearLayout titleBar;
    private TextView titleTipView;
    /**
     * Starts as the Intent copy of the personal message, is replaced by a non-null server result
     * in handlePersonalPush, and may get share-code info attached before display.
     */
    UniUserPushMessageInfo pushMessage;
    /**
     * Built at the start of loadPersonalMessage, before the null check on the Intent message, so
     * it already exists when handlePersonalPush passes it to queryShareCode.
     */
    TaskErrorInterceptor<DeviceShareCodeInfo> shareCodeCallback;

    /**
     * Binds the title bar views and keeps the edit button hidden; the returned title view is
     * ignored by onCreate.
     */
    protected View initViews() {
        commentContainer = findViewById(R.id.comment);
        titleBar = findViewById(R.id.title);
        backButton = findViewById(R.id.title_back);
        editButton = findViewById(R.id.title_edit);
        editButton.setVisibility(View.GONE);
        titleTipView = findViewById(R.id.title_tip);
        backButton.setOnClickListener(this::onBackClick);
        return findViewById(R.id.title);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Back closes the screen first; the analytics call only records the click.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the system message from the Intent under the same key SystemMessageContentFragment
     * uses for its arguments; with no message, no query is made.
     */
    protected void loadSystemMessage() {
        UniSystemMessageInfo systemMessageInfo = (UniSystemMessageInfo) getIntent().getSerializableExtra(SystemMessageContentFragment.messageInfoKey);
        if (systemMessageInfo == null) {
            return;
        }
        MessagePresenter.getInstance().querySystemMessage(systemMessageInfo.getId(), new ToastErrorInterceptor<UniSystemMessageInfo>() {
            @Override
            public void onAfterCall() {
                // The dialog is dismissed only while the activity is still live, because the reply
                // can arrive after finish().
                if (!isFinishing()) {
                    dismissProgressDialog();
                }
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // On failure the Intent copy is still shown, so the screen gets content, and the
                // error is then passed to the base interceptor.
                showDetail(systemMessageInfo);
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<UniSystemMessageInfo> result) {
                super.onSuccess(result);
                // A null payload shows nothing, because showDetail returns early on null.
                showDetail(result.getData());
            }
        });
    }

    protected void loadPersonalMessage() {
        shareCodeCallback = new ToastErrorInterceptor<DeviceShareCodeInfo>() {
            @Override
            public void onAfterCall() {
                super.onAfterCall();
                if (!isFinishing() && !isDestroyed()) {
                    dismissProgressDialog();
                }
            }

            @Override
            public boolean onFailure(ApiResult result) {
                showDetail(pushMessage);
                // Returns false without calling the base onFailure, after the message is shown
                // without share info.
                return false;
            }

            @Override
            public void onSuccess(ApiResult<DeviceShareCodeInfo> result) {
                super.onSuccess(result);
                DeviceShareCodeInfo info = result.getData();
                if (info != null) {
                    // Share info is attached only when the reply has data; the message is
                    // displayed either way.
                    pushMessage.setDeviceShareInfo(info);
                }
                showDetail(pushMessage);
            }
        };

        pushMessage = (UniUserPushMessageInfo) getIntent().getSerializableExtra(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO);
        if (pushMessage == null) {
            return;
        }

        ToastErrorInterceptor<UniUserPushMessageInfo> callback = new ToastErrorInterceptor<UniUserPushMessageInfo>() {
            @Override
            public boolean onFailure(ApiResult result) {
                // Passing null keeps the Intent copy in pushMessage, so the detail still opens
                // from local data.
                handlePersonalPush(null);
                return false;
            }

            @Override
            public void onSuccess(ApiResult<UniUserPushMessageInfo> result) {
                super.onSuccess(result);
                // A reply that arrives after finish() is dropped, so no follow-up query or
                // fragment commit runs.
                if (isFinishing()) {
                    return;
                }
                handlePersonalPush(result.getData());
            }
        };

        // Queries by id and template parameter; the reply goes to handlePersonalPush in both
        // outcomes.
        MessagePresenter.getInstance().queryMessage(pushMessage.getId(), pushMessage.getTemplateParam(), callback);
    }

    /**
     * The parameter shadows the field: a non-null server result replaces the field, null keeps it.
     * For "qrcodeshare" the display is left to shareCodeCallback; every other type is shown at
     * once.
     */
    private void handlePersonalPush(UniUserPushMessageInfo pushMessage) {
        if (pushMessage != null) {
            this.pushMessage = pushMessage;
        }

        if (this.pushMessage.getType().equals("qrcodeshare")) {
            String sharedId = this.pushMessage.getShareId();
            // The template-param shared id is used only when the field has none and a fresh server
            // result exists; for example an empty shareId with msgSharedId "abc" stores "abc" on
            // the field and queries with it.
            if (TextUtils.isEmpty(sharedId) && pushMessage != null && pushMessage.getTemplateParamS() != null) {
                sharedId = pushMessage.getTemplateParamS().msgSharedId;
                this.pushMessage.setSharedId(sharedId);
            }
            // The two null arguments are passed as they stand; whatever the outcome,
            // shareCodeCallback ends by calling showDetail.
            MessagePresenter.getInstance().queryShareCode(sharedId,
                    this.pushMessage.getDeviceId(), null, null, this.pushMessage.isDeviceBluetooth(), shareCodeCallback);
        } else {
            dismissProgressDialog();
            showDetail(this.pushMessage);
        }
    }

    /**
     * Chooses the content fragment by message subclass, then lets a non-empty URL override it with
     * a web view that receives the URL, title, JSON parameter and share flag.
     */
    protected void showDetail(UniMessageInfo pushMessage) {
        if (pushMessage == null) {
            return;
        }
        String url = "";
        String title = "";
        String param = "";
        boolean isSupportShare = false;
        if (pushMessage instanceof UniSystemMessageInfo) {
            UniSystemMessageInfo systemPushMessage = (UniSystemMessageInfo) pushMessage;
            url = systemPushMessage.getURL();
            // With no URL, a system message gets the generic system title from resources; with a
            // URL it uses its own title.
            title = TextUtils.isEmpty(url) ? getResources().getString(R.string.message_module_system) : systemPushMessage.getTitle();
            Bundle arg = new Bundle();
            arg.putSerializable(SystemMessageContentFragment.messageInfoKey, systemPushMessage);
            contentFragment = new SystemMessageContentFragment();
            contentFragment.setArguments(arg);
            // Only system messages allow sharing in the web view; personal ones keep false.
            isSupportShare = true;
        } else if (pushMessage instanceof UniUserPushMessageInfo) {
            UniUserPushMessageInfo userPushMessageInfo = (UniUserPushMessageInfo) pushMessage;
            url = userPushMessageInfo.getUrl();
            title = getResources().getString(R.string.message_module_personal);
            param = userPushMessageInfo.getTemplateParam();

            // Share-device messages get their own fragment; other personal types use the plain
            // content fragment.
            if (userPushMessageInfo.getType().equals("qrcodeshare")) {
                Bundle arg = new Bundle();
                arg.putSerializable(PersonalShareDeviceMsgContentFragment.USER_SHARE_PUSH_MESSAGE_INFO_KEY, userPushMessageInfo);
                contentFragment = new PersonalShareDeviceMsgContentFragment<>();
                contentFragment.setArguments(arg);
            } else {
                Bundle arg = new Bundle();
                arg.putSerializable(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO, userPushMessageInfo);
                contentFragment = new PersonalMessageContentFragment();
                contentFragment.setArguments(arg);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // For personal messages param is the template parameter; when it parses to a JSON
            // object, the message title is added under "title". If parsing gives null, param is
            // passed on unchanged.
            JSONObject object = JSON.parseObject(param);
            if (object != null) {
                object.put("title", pushMessage.getTitle());
                param = object.toString();
            }
            Bundle arg = new Bundle();
            arg.putString("url", url);
            arg.putString("WEBTITLE", title);
            arg.putString("PARAM", param);
            arg.putBoolean("IS_SUPORT_SHARE", isSupportShare);
            contentFragment = new CommonWebViewFragment();
            contentFragment.setArguments(arg);
            // The title bar is hidden and the container margin set to zero, so the web content
            // fills the screen.
            titleBar.setVisibility(View.GONE);
            ViewUtils2.setMargins(commentContainer, 0, 0, 0, 0);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            // Native content keeps the title bar and sits 10dp below it, converted to pixels for
            // this display.
            ViewUtils2.setMargins(commentContainer, 0, ViewUtils2.dip2px(this, 10.0F), 0, 0);
        }
        // The title text is set even when the title bar is hidden.
        titleTipView.setText(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The call uses replace, so each showDetail call, for example after onNewIntent, swaps
        // out the fragment already in the container. The state-loss commit lets a
        // callback that arrives after onSaveInstanceState still commit.
        transaction.replace(R.id.comment, contentFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * The personal flag wins when both flags are set; with neither flag nothing loads and no
     * dialog appears.
     */
    protected void handleIntent() {
        if (getIntent().getBooleanExtra("personal_message_push", false)) {
            loadPersonalMessage();
        } else if (getIntent().getBooleanExtra("system_message_push", false)) {
            loadSystemMessage();
        } else {
            return;
        }
        showProgressDialogWithLayout(R.layout.message_module_common_progressdialog_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_activity_message);
        initViews();
        // Must follow initViews, because showDetail uses titleBar, titleTipView and
        // commentContainer.
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes directly and consumes the event, so the base handling never
            // runs.
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (event instanceof PayloadEvent) {
            switch (event.getMessage()) {
                case "event_message_title_visibility_change":
                case "event_message_title_change":
                    if (isFinishing()) {
                        return;
                    }
                    if (titleBar == null) {
                    }
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because handleIntent and the load methods read getIntent();
        // without it they would reuse the old extras.
        setIntent(intent);
        handleIntent();
    }
}
