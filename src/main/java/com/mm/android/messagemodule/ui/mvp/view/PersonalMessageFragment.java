/*
 * Loads user-push messages through a presenter into a swipe list, and sends each tap either to
 * selection (in edit mode) or to a destination chosen from the message's type, skip URL or URL.
 * Title-bar actions on the host CommonMessageListActivity turn edit mode on and off and toggle
 * select-all. The complete button and the swipe menu both ask for confirmation and then call the
 * message service with deleteCallback. That callback reads singleDeletePosition and the adapter's
 * selected ids, removes the matching rows and leaves edit mode. New-message events raise a banner
 * count, and a refresh clears it.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.message.api.IMessageModel;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.model.rn.StartRNFamilyRequestModule;
import com.mm.android.messagemodule.model.rn.StartRNFamilyRequestParam;
import com.mm.android.messagemodule.ui.adapter.UserPushMessageAdapter;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryView;
import com.mm.android.messagemodule.ui.mvp.presenter.MessageModelPresenter;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the user-push message list. An edit mode allows multi-select deletion; a single row is
 * deleted through the swipe menu. The delete callback is shared by both paths, and
 * singleDeletePosition tells them apart: -1 means a batch delete of the selected ids, otherwise it is
 * the adapter index of the single row to remove.
 */
public class PersonalMessageFragment extends BaseMessageFragment<MessageCategoryView, UniUserPushMessageInfo> implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeListAdapter.OnMenuItemClickListener {
    /**
     * Category handed to the presenter for both the first load and load-more.
     */
    IMessageModel.MessageCategory messageCategory = IMessageModel.MessageCategory.USER;
    /**
     * The same object the base class holds as adapter, kept under its concrete type for the
     * selection calls (selectAll, toggleSelection, getSelectedIds, clearSelection).
     */
    private UserPushMessageAdapter messageAdapter;
    protected TextView unknownMessageNumView;
    protected View unknownNewLayout;
    /**
     * Number shown in the banner: raised by one per new-personal-message event and reset to zero
     * on refresh.
     */
    protected int newMessageCount;
    private TextView completeButton;
    /**
     * Written before every markRead call because deleteCallback is shared, so the success branch
     * must learn which kind of delete just finished.
     */
    private int singleDeletePosition = -1;
    /**
     * Set in onDestroy; deleteCallback checks it because the service can answer after the fragment
     * is gone.
     */
    private boolean destroyed = false;
    /**
     * Whether rows are being selected; it also gates setCompleteEnabled, so the complete button
     * only changes state while this is true.
     */
    private boolean editMode = false;

    /**
     * Used only when the tapped message is not joinFamily and has neither a skip URL nor a URL;
     * the whole message goes to DetailActivity as an extra.
     */
    private void openMessageDetail(UniUserPushMessageInfo uniUserPushMessageInfo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailActivity.class);
        intent.putExtra("personal_message_detail", true);
        intent.putExtra(PersonalMessageContentFragment.ARG_PUSH_MESSAGE_INFO, uniUserPushMessageInfo);
        startActivity(intent);
    }

    @Override
    public void initListeners() {
        // Builds the presenter that loadMessages and requestMoreMessages call.
        presenter = new MessageModelPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_module_fragment_personal_message;
    }

    @Override
    public void handleMessage(Message msg) {
        // After the base handling, the id of the first adapter item is stored as the expiry marker
        // for the user-push type; nothing happens when the adapter is null or empty.
        super.handleMessage(msg);
        if (adapter != null) {
            if (adapter.getItems() != null && adapter.getItems().size() != 0) {
                UniUserPushMessageInfo userPushMessageInfo =adapter.getItems().get(0);
                AlarmMessageUtils.updateExpire(UniMessageInfo.MsgType.UserPushMessage.name(),
                        userPushMessageInfo.getId(),
                        AppContextHolder.getContext());
            }
        }
    }

    @Override
    protected SwipeListAdapter<UniUserPushMessageInfo> createAdapter(ArrayList<UniUserPushMessageInfo> data) {
        // Passing this as the menu listener routes swipe-menu taps to onMenuItemClick.
        messageAdapter = new UserPushMessageAdapter(R.layout.message_module_listitem_sys_msg, data, getActivity(), this);
        return messageAdapter;
    }

    @Override
    protected void initRefreshView(View view) {
        // The base setup runs first, because initListStyle reads refreshListView.
        super.initRefreshView(view);
        initListStyle(view);
        initCompleteButton(view);
        initUnknownMessageView(view);
        // Edit starts disabled; onDataUpdated enables it once at least one row exists.
        if (getActivity() != null && getActivity() instanceof CommonMessageListActivity) {
            ((CommonMessageListActivity) getActivity()).setTitleActions(R.drawable.mobile_common_title_empty, R.string.message_module_personal,view1 -> {onTitleBarClick(view1);});
            ((CommonMessageListActivity) getActivity()).setEditEnabled(false);
        }
    }

    @SensorsDataInstrumented
    private void onTitleBarClick(View v) {
        // Back outside edit mode closes the screen, and clears the app cache when the host is not
        // editable. Inside edit mode it only leaves edit mode and drops the selection.
        if (v.getId() == R.id.title_back) {
            if (!editMode) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                if (!((CommonMessageListActivity) getActivity()).isEditable()) {
                    ProviderRouter.getAppProvider().clearAppCache(getContext());
                }
            } else {
                editMode = false;
                if (getActivity() != null) {
                    ((CommonMessageListActivity) getActivity()).setBackIconClose(false);
                    ((CommonMessageListActivity) getActivity()).setEditMode(false, false);
                }
                setEditMode(false);
                messageAdapter.clearSelection();
                messageAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.title_edit) {
            // In edit mode the edit button toggles select-all. With 3 rows and 3 selected it
            // clears all and disables complete; with 2 of 3 selected it selects all and enables
            // complete.
            if (editMode) {
                boolean isSelectedAll = messageAdapter.getSelectedIds().size() == messageAdapter.getItems().size();
                if (isSelectedAll) {
                    messageAdapter.clearSelection();
                    messageAdapter.notifyDataSetChanged();
                    completeButton.setEnabled(false);

                    // 设置全部未选中
                    if (getActivity() != null) {
                        ((CommonMessageListActivity) getActivity()).setEditMode(true, false);
                    }
                } else {
                    messageAdapter.selectAll();
                    completeButton.setEnabled(true);

                    if (getActivity() != null) {
                        ((CommonMessageListActivity) getActivity()).setEditMode(true, true);
                    }
                }

            } else {
                // editMode was false here, so this turns it on. It must come before
                // setCompleteEnabled, which ignores calls while editMode is false.
                editMode = !editMode;

                // The header's select-all state reflects any selection still held by the adapter.
                boolean isSelectedAll = messageAdapter.getSelectedIds().size() == messageAdapter.getItems().size();
                if (getActivity() != null) {
                    ((CommonMessageListActivity) getActivity()).setBackIconClose(true);
                    ((CommonMessageListActivity) getActivity()).setEditMode(true, isSelectedAll);
                }

                setEditMode(editMode);

                boolean isEnable = messageAdapter.getSelectedIds().size() > 0;
                setCompleteEnabled(isEnable);

                messageAdapter.notifyDataSetChanged();
            }
        }
        // Tracking runs on every branch, including unmatched view ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void requestRefresh() {
        // The banner is hidden and the count zeroed before the reload starts.
        resetNewMessageCount();
        loadMessages();
    }

    @Override
    protected void requestLoadMore() {
        requestMoreMessages();
    }

    @Override
    protected void onDataUpdated(Object data) {
        // Replaces the whole list; data must be a List of UniUserPushMessageInfo or the cast fails
        // when an item is read.
        adapter.setItems((List<UniUserPushMessageInfo>) data);
        adapter.notifyDataSetChanged();
        // Only enables edit; an empty result leaves the earlier state as it was.
        if (adapter.getCount() > 0 && getActivity() != null) {
            ((CommonMessageListActivity) getActivity()).setEditEnabled(true);
        }
    }

    protected void resetNewMessageCount() {
        updateNewMessageLayout(View.GONE);
        newMessageCount = 0;
    }

    protected void loadMessages() {
        presenter.showCategoryMessages(messageCategory);
    }

    protected void requestMoreMessages() {
        // Load-more passes the same category to the presenter's hideCategoryMessages.
        presenter.hideCategoryMessages(messageCategory);
    }

    public void initCompleteButton(View view) {
        completeButton = (TextView) view.findViewById(R.id.tv_complete);
        // Hidden until setEditMode(true) shows it.
        completeButton.setVisibility(View.GONE);
        completeButton.setOnClickListener(this);
    }

    protected void initListStyle(View view) {
        ListView listView = refreshListView.getRefreshableView();
        // A cache colour hint of 0 is transparent, so no solid colour is drawn behind rows while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setDivider(new ColorDrawable());
        listView.setOnItemClickListener(this);
        // This divider drawable and the 1-pixel height set next are what the list finally uses.
        listView.setDivider(getResources().getDrawable(R.drawable.message_module_message_system_list_item_divider));
        listView.setDividerHeight(1);
    }

    protected void initUnknownMessageView(View view) {
        unknownMessageNumView = view.findViewById(R.id.unknow_message_num);
        unknownNewLayout = view.findViewById(R.id.unknow_new_layout);

        // Dismiss only hides the banner; the count stays and no refresh happens.
        view.findViewById(R.id.dissmiss).setOnClickListener(this);
        unknownNewLayout.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        initRefreshView(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A banner tap zeroes the count, hides the keyboard and reloads; requestRefresh resets the
        // count again, which is harmless.
        if (v.getId() == R.id.unknow_new_layout) {
            resetNewMessageCount();
            hideInput();
            requestRefresh();
        } else if (v.getId() == R.id.dissmiss) {
            unknownNewLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_complete) {
            LCAlertDialog.Builder b = new LCAlertDialog.Builder(getHostContext());
            b.setTitle(getResources().getString(R.string.common_notice));
            b.setMessage(getString(R.string.message_delete_selected_message_popup));
            b.setLeftButton(R.string.common_cancel, null);
            b.setRightButton(getString(R.string.common_confirm), new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int which, boolean clickEventByKeyBack) {
                    if (messageAdapter == null) {
                        return;
                    }

                    // batch delete: no single position
                    singleDeletePosition = -1;
                    showProgressDialog(R.layout.message_module_common_progressdialog_layout);
                    // The selected ids are sent as a batch; on success the callback removes every
                    // row whose id is still in the selection.
                    ProviderRouter.getMessageService().markRead(messageAdapter.getSelectedIds(), deleteCallback);
                }
            });
            b.build().show(getParentFragmentManager(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void increaseNewMessageCount() {
        // Each new-personal-message event adds one; after two events the banner shows 2.
        ++newMessageCount;
        updateNewMessageLayout(View.VISIBLE);
    }

    public void setCompleteEnabled(boolean isEnableCompleteButton) {
        // Outside edit mode the request is dropped, so the button keeps its state.
        if (editMode) {
            completeButton.setEnabled(isEnableCompleteButton);
        }
    }

    public void setEditMode(boolean mode) {
        // The complete button's visibility and the adapter's selection mode always switch
        // together.
        completeButton.setVisibility(mode ? View.VISIBLE : View.GONE);
        messageAdapter.setSelectionMode(mode);
    }

    protected void updateNewMessageLayout(int visibility) {
        // With no activity, or one that is finishing, the banner is not touched, though callers
        // have already changed newMessageCount.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (unknownMessageNumView != null) {
            // The count fills the string's format argument, for example 3 new messages.
            unknownMessageNumView.setText(getString(R.string.message_message_list_newmsgandclickedupdate, newMessageCount));
        }
        if (unknownNewLayout != null) {
            unknownNewLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onMenuItemClick(int viewId, int menuIndex, int position) {
        LCAlertDialog.Builder b = new LCAlertDialog.Builder(getHostContext());
        b.setTitle(getResources().getString(R.string.common_notice));
        b.setMessage(getString(R.string.message_delete_a_message_popup));
        b.setLeftButton(R.string.common_cancel, null);
        b.setRightButton(getString(R.string.common_confirm), new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean clickEventByKeyBack) {
                deleteMessage(position, dialog, which, clickEventByKeyBack);
            }
        });
        b.build().show(getParentFragmentManager(), "");
    }

    /**
     * Records the row index in singleDeletePosition so the success callback removes exactly that row.
     */
    private void deleteMessage(int position, LCAlertDialog dialog, int which, boolean clickEventByKeyBack) {
        showProgressDialog(R.layout.message_module_common_progressdialog_layout);

        // The position from the swipe menu is used as the adapter index directly, with no header
        // offset as in onItemClick.
        UniUserPushMessageInfo msg = adapter.getItem(position);
        List<Long> ids = new ArrayList<>();
        // Recording the index before the request lets the shared callback remove exactly this row.
        singleDeletePosition = position;
        ids.add(msg.getId());
        ProviderRouter.getMessageService().markRead(ids, deleteCallback);
    }

    /**
     * Shared by single and batch deletes; onAfterCall dismisses the progress dialog whatever the
     * result, unless the fragment is destroyed.
     */
    private final TaskErrorInterceptor<Boolean> deleteCallback = new ToastErrorInterceptor<Boolean>() {
        @Override
        public void onAfterCall() {
            super.onAfterCall();
            if (!destroyed) {
                dismissProgressDialog();
            }
        }

        @Override
        public boolean onFailure(ApiResult apiResult) {
            if (destroyed) {
                // After destroy it reports the failure as handled and skips the toast and the base
                // handling.
                return true;
            }

            // The result code is mapped to a string resource and shown before the base interceptor
            // runs.
            PersonalMessageFragment.this.showMessage(ErrorMessages.getErrorResId(apiResult.getCode()));
            return super.onFailure(apiResult);
        }

        @Override
        public void onSuccess(ApiResult<Boolean> apiResult) {
            super.onSuccess(apiResult);
            if (!destroyed) {
                // Only a true result counts as a delete; false or null leaves the list and edit
                // mode unchanged.
                if (Boolean.TRUE.equals(apiResult.getData())) {
                    // Broadcasts the deletion on the default EventBus so other subscribers can
                    // react.
                    EventBus.getDefault().post(new PayloadEvent("event_message_delete_new_message"));
                    PersonalMessageFragment.this.showToast(getResources().getString(R.string.common_delete_success));
                    if (adapter == null) {
                        return;
                    }

                    if (singleDeletePosition != -1) {
                        // Removes the index recorded in deleteMessage.
                        adapter.removeItem(singleDeletePosition);
                        adapter.notifyDataSetChanged();
                    } else {
                        // remove the selected items
                        for (Iterator<UniUserPushMessageInfo> iter = adapter.getItems().iterator(); iter.hasNext(); ) {
                            UniMessageInfo information = iter.next();
                            if (messageAdapter.getSelectedIds().contains(information.getId())) {
                                iter.remove();
                            }
                        }
                        messageAdapter.clearSelection();
                        adapter.notifyDataSetChanged();
                    }
                    // A single delete can leave an older selection in place, so the button follows
                    // whatever is still selected.
                    setCompleteEnabled(!messageAdapter.getSelectedIds().isEmpty());

                    // When the last row is gone the empty view replaces the list.
                    if (adapter.getCount() < 1) {
                        showEmptyView();
                        setCompleteEnabled(false);
                    }

                    if (getActivity() instanceof CommonMessageListActivity) {
                        ((CommonMessageListActivity) getActivity()).setBackIconClose(false);
                        ((CommonMessageListActivity) getActivity()).setEditMode(false, false);
                    }
                    // Every confirmed delete ends edit mode and hides the complete button.
                    editMode = false;
                    setEditMode(editMode);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is raised after the base teardown, so late callbacks stop touching the UI.
        destroyed = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editMode) {
            // The list position is one ahead of the adapter index: position 1 maps to item 0.
            UniUserPushMessageInfo msg = adapter.getItem(position - 1);
            if (msg == null) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            messageAdapter.toggleSelection(msg.getId());

            boolean isEnable = messageAdapter.getSelectedIds().size() > 0;
            setCompleteEnabled(isEnable);

            // The header's select-all state follows each toggle, for example 3 of 3 selected shows
            // all selected.
            boolean isSelectedAll = messageAdapter.getSelectedIds().size() == messageAdapter.getItems().size();
            if (getActivity() != null) {
                ((CommonMessageListActivity) getActivity()).setEditMode(true, isSelectedAll);
            }

        } else {

            UniUserPushMessageInfo uniMessageInfo = adapter.getItem(position - 1);
            if (uniMessageInfo == null) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            // A non-empty template parameter is parsed as a JSON object, the title is added and
            // the object is serialised again; only the final web-page branch uses it.
            String userPushMessageTemplateArgs = uniMessageInfo.getTemplateParam();
            if (!TextUtils.isEmpty(userPushMessageTemplateArgs)) {
                JSONObject jsonObject = JSON.parseObject(uniMessageInfo.getTemplateParam());
                jsonObject.put("title", uniMessageInfo.getTitle());
                userPushMessageTemplateArgs = jsonObject.toString();
            }

            // Branches are tried in order: joinFamily opens the family-apply module, then a skip
            // URL, then no URL opens the detail screen, and otherwise the URL opens as a web page.
            if (uniMessageInfo.mMsgType != null && "joinFamily".equalsIgnoreCase(uniMessageInfo.mMsgType.name())) {
                // The module carries the message id as a string; a loading dialog is shown and
                // both callbacks dismiss it.
                StartRNFamilyRequestModule<Object> module = new StartRNFamilyRequestModule<>();
                module.setModuleName("FamilyApplyDeal");
                module.setDebug(false);
                module.setUnpack(true);
                StartRNFamilyRequestParam extendParam = new StartRNFamilyRequestParam();
                extendParam.setMsgId(String.valueOf(uniMessageInfo.getId()));
                module.setExtendParam(extendParam);
                showLoading4();
                ActionHelper.doAction(getActivity(), module.getUrl(), new Callback<Object>() {

                    @Override
                    public void onFail(String code, String msg) {
                        dismissProgressDialog();
                        showMessage(R.string.device_manager_load_failed);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        dismissProgressDialog();
                    }
                });
            } else if (!TextUtils.isEmpty(uniMessageInfo.getSkipUrl())) {
                String appSchemeUrl = uniMessageInfo.getSkipUrl();
                // A URL with the app's own scheme is dispatched as an in-app action; any other
                // skip URL opens in the web-view activity.
                if (appSchemeUrl.startsWith("imou://")) {
                    ActionHelper.doAction(getActivity(), uniMessageInfo.getSkipUrl());
                } else {
                    ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", uniMessageInfo.getSkipUrl()).navigation(getActivity());
                }
            } else if (TextUtils.isEmpty(uniMessageInfo.getUrl())) {
                openMessageDetail(uniMessageInfo);
            } else {
                ProviderRouter.getAppProvider().openWebPage(uniMessageInfo.getUrl(), userPushMessageTemplateArgs, getActivity());
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // The base class still receives every event; the count only rises while this fragment is
        // visible.
        if (!isVisible()) {
            return;
        }
        if (event instanceof PayloadEvent) {
            if ("event_message_new_personal_message".equals(event.getMessage())) {
                increaseNewMessageCount();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs once the view exists, through the same presenter call as a refresh.
        loadMessages();
    }

}
