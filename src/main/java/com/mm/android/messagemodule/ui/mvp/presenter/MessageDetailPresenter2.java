/*
 * Opens the detail screen for a system, personal or general message and picks the fragment that
 * shows it. handleIntent reads the intent flags: system and personal messages are first fetched
 * through the shared message API, and the callback stores the result back into the intent and
 * calls showDetailFragment; general alarm messages go straight to the fragment. Personal messages
 * of type qrcodeshare or rejectshare need a second request, queryShareCode. Its callback reads the
 * pushMessageInfo left by the first callback, marks the intent as a share-device message and shows
 * that fragment instead. The intent extras become the fragment arguments.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.util.JsonHelper;
import com.lc.message.alarm.MessagePresenter;
import com.lc.message.api.MessageCallbackApi;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.FragmentContainerView;
import com.mm.android.messagemodule.ui.mvp.contract.IntentHandlerView;
import com.mm.android.messagemodule.ui.mvp.view.GeneralMessageContentFragment;
import com.mm.android.messagemodule.ui.mvp.view.PersonalMessageContentFragment;
import com.mm.android.messagemodule.ui.mvp.view.PersonalShareDeviceMsgContentFragment;
import com.mm.android.messagemodule.ui.mvp.view.SystemMessageContentFragment;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 * The presenter is generic in its container view, which supplies showFragment, titles, toasts and
 * the loading state used below.
 */
@SuppressLint("HandlerLeak")
public class MessageDetailPresenter2<T extends FragmentContainerView>
        extends BasePresenter2<T> implements IntentHandlerView{
    /**
     * Shared message API from MessagePresenter.getInstance(), used for the message queries and for
     * the share-code query.
     */
    MessageCallbackApi messageModel;
    /**
     * Rebuilt on every handleIntent call so that its onSuccess writes into that call's intent;
     * only the personal-message branch of the first callback passes it to queryShareCode.
     */
    TaskErrorInterceptor<DeviceShareCodeInfo> shareCodeCallback;
    /**
     * Personal message returned by the first query; it is set before queryShareCode is sent and
     * read again in shareCodeCallback.onSuccess to attach the share info.
     */
    UniUserPushMessageInfo pushMessageInfo;

    public MessageDetailPresenter2(T view) {
        super(view);
        messageModel = MessagePresenter.getInstance();
    }

    @Override
    public void onDestroy() {
    }


    /**
     * Branches are tested in this order, so an intent flagged both general and personal share gets
     * the general fragment, and an intent with no matching flag passes a null fragment to
     * showFragment. Each chosen fragment receives the whole extras bundle, including the message
     * objects that handleIntent's callbacks put there.
     */
    private void showDetailFragment(Intent intent) {
        Fragment fragment = null;
        if (intent.getBooleanExtra("system_message_detail", false)) {
            fragment = new SystemMessageContentFragment();
            fragment.setArguments(intent.getExtras());
        } else if (isPersonal(intent) && !intent.getBooleanExtra("is_persona_share_dev_message_detail", false)) {
            fragment = new PersonalMessageContentFragment();
            fragment.setArguments(intent.getExtras());
        } else if (intent.getBooleanExtra("general_message_detail", false)) {
            fragment = new GeneralMessageContentFragment();
            fragment.setArguments(intent.getExtras());
        } else if (isPersonal(intent) && intent.getBooleanExtra("is_persona_share_dev_message_detail", false)) {
            fragment = new PersonalShareDeviceMsgContentFragment();
            fragment.setArguments(intent.getExtras());
        }
        viewRef.get().showFragment(fragment);
    }

    /**
     * Either of the two personal flags counts, so both take the same query and the same fragment
     * choice.
     */
    private static boolean isPersonal(Intent i) {
        return i.getBooleanExtra("personal_message_detail", false) || i.getBooleanExtra("personal_message_push", false);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Built before the message query is sent because the personal-message branch of callback
        // passes it on to queryShareCode.
        shareCodeCallback = new ToastErrorInterceptor<DeviceShareCodeInfo>() {
            @Override
            public void onSuccess(ApiResult<DeviceShareCodeInfo> shareCodeInfoApiResult) {
                super.onSuccess(shareCodeInfoApiResult);
                // A result that arrives after the view is gone or inactive is dropped without
                // touching the intent.
                if (viewRef == null || viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                DeviceShareCodeInfo shareCodeInfo = shareCodeInfoApiResult.getData();
                if (shareCodeInfo != null){
                    // The share code data is converted to JSON and back through JsonHelper before
                    // it is stored on the personal message.
                    pushMessageInfo.setDeviceShareInfo(JsonHelper.fromJson(JsonHelper.toJson(shareCodeInfo), DeviceShareCodeInfo.class));
                }
                viewRef.get().showTitle("");
                // Setting the share flag and the message extra makes showDetailFragment skip the
                // plain personal branch and reach PersonalShareDeviceMsgContentFragment, as long
                // as the general flag is absent.
                intent.putExtra("is_persona_share_dev_message_detail", true);
                intent.putExtra(PersonalShareDeviceMsgContentFragment.USER_SHARE_PUSH_MESSAGE_INFO_KEY, pushMessageInfo);
                showDetailFragment(intent);
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // Like onSuccess, the toast is only shown while the view still exists and is
                // active.
                if (viewRef != null && viewRef.get() != null && viewRef.get().isViewActive()) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getResources().getString(R.string.add_device_timeout_network_failed));
                }
                return super.onFailure(result);
            }

            @Override
            public void onBeforeCall() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onAfterCall() {
                if (viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
            }
        };

        // Handles the result of queryUserMessage or queryMessage. The flag checks mirror the
        // dispatch at the end of handleIntent, so the data cast matches the query that was sent.
        ToastErrorInterceptor<UniMessageInfo> callback = new ToastErrorInterceptor<UniMessageInfo>() {
            @Override
            public void onSuccess(ApiResult<UniMessageInfo> messageInfoApiResult) {
                super.onSuccess(messageInfoApiResult);
                if (viewRef == null || viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }

                if (intent.getBooleanExtra("system_message_detail", false)) {
                    LogUtils.log("MessageDetailPresenter - getData: " + "IS_SYSTEM_MESSAGE_DETAIL");
                    UniSystemMessageInfo messageInfo = (UniSystemMessageInfo) messageInfoApiResult.getData();
                    intent.putExtra(SystemMessageContentFragment.messageInfoKey, messageInfo);
                    showDetailFragment(intent);
                }else if (isPersonal(intent)) {
                    pushMessageInfo = (UniUserPushMessageInfo) messageInfoApiResult.getData();
                    LogUtils.log("MessageDetailPresenter - getData: " + "IS_PERSONAL_MESSAGE_DETAIL || IS_PERSONAL_MESSAGE_PUSH - userPushMessageInfo.getType(): " + pushMessageInfo.getType() + " isDeviceBluetooth: " + pushMessageInfo.isDeviceBluetooth());

                    // Only these two types fetch the share code before display; every other type
                    // is shown at once with the share flag cleared.
                    if (pushMessageInfo.getType().equals("qrcodeshare")
                            || pushMessageInfo.getType().equals("rejectshare")) {
                            String msgSharedId = "";
                            if (!TextUtils.isEmpty(pushMessageInfo.getTemplateParam()) && pushMessageInfo.getTemplateParam().contains("msgSharedId")){
                                try {
                                    // Drops the first and last character of the template parameter
                                    // and splits the rest on commas; each piece that contains
                                    // msgSharedId overwrites msgSharedId, so the last one wins.
                                    String params = pushMessageInfo.getTemplateParam().substring(1, pushMessageInfo.getTemplateParam().length() - 1);
                                    String[] paramsArr = params.split(",");
                                    for ( String eachParam : paramsArr ){
                                        if (eachParam.contains("msgSharedId")) {
                                            // The value starts 16 characters after the index of
                                            // msgSharedId: and stops before the piece's last
                                            // character. When the piece lacks that colon form,
                                            // indexOf gives -1 and the start becomes 15. A thrown
                                            // exception is logged and leaves msgSharedId as last
                                            // assigned, which is empty if nothing was assigned.
                                            msgSharedId = eachParam.substring(eachParam.indexOf("msgSharedId:")+16, eachParam.length() - 1);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.log("MessageDetailPresenter - getData: " + "Exception: " + e.getMessage());
                                }
                                pushMessageInfo.setSharedId(msgSharedId);
                            }
                            // Runs whether or not a shared id was found; the screen is shown later
                            // from shareCodeCallback, not here.
                            messageModel.queryShareCode(pushMessageInfo.getShareId(), pushMessageInfo.getDeviceId(), null, null, pushMessageInfo.isDeviceBluetooth(), shareCodeCallback);
                    } else {
                        // Clearing the flag keeps an intent that shareCodeCallback marked earlier
                        // from reaching the share-device branch of showDetailFragment.
                        intent.putExtra("is_persona_share_dev_message_detail", false);
                        intent.putExtra(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO, pushMessageInfo);
                        showDetailFragment(intent);
                    }
                }
            }

            @Override
            public void onBeforeCall() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onAfterCall() {
                if (viewRef.get() != null) {
                    viewRef.get().hideLoading();
                }
            }
        };
        // A missing message extra returns with no title, request or fragment. System and personal
        // messages are fetched again by id before display. A general alarm message uses the
        // serialized object as it is and is titled with its name.
        if (intent.getBooleanExtra("system_message_detail", false)) {
            UniMessageInfo messageInfo = (UniSystemMessageInfo) intent.getSerializableExtra(SystemMessageContentFragment.messageInfoKey);
            if (messageInfo == null) {
                return;
            }
            viewRef.get().setTitleRes(R.string.message_module_system);
            messageModel.queryUserMessage(messageInfo.getId(), callback);
        }else if (isPersonal(intent)) {
            UniUserPushMessageInfo userPushMessageInfo = (UniUserPushMessageInfo) intent.getSerializableExtra(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO);
            if (userPushMessageInfo == null) {
                return;
            }
            viewRef.get().setTitleRes(R.string.message_module_personal);
            messageModel.queryMessage(userPushMessageInfo.getId(), userPushMessageInfo.getTemplateParam(), callback);
        }else if (intent.getBooleanExtra("general_message_detail", false)) {
            UniAlarmMessageInfo alarmMessageInfo = (UniAlarmMessageInfo) intent.getSerializableExtra("MESSAGE_INFO");
            if (alarmMessageInfo == null) {
                return;
            }
            viewRef.get().showTitle(alarmMessageInfo.getName());
            showDetailFragment(intent);
        }

    }
}
