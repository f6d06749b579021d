/*
 * Loads, filters, deletes and reopens alarm messages for one device child over a single day.
 * parseArguments must run first: it fills the identity fields, builds the start and end times and
 * creates the filter list. initialize then sets messageModel, and initMessageLoader reads cached
 * alarms on a BusinessTask before handing them to a handler that updates the view. Model queries
 * receive the presenter itself as an argument, so the model reads the ids, name and time range
 * through the getters here. Every view callback checks that the weak view reference is still
 * present, and nearly all also check that the view is active.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.alarm.AlarmMessageModel;
import com.lc.message.api.IMessageModel;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.channel.AlarmTimeRange;
import com.lc.message.channel.ChannelChildInfo;
import com.lc.message.channel.ChannelMessageHelper;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.manager.MessageManager;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.AlarmMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryView;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class AlarmMessagePresenter extends MessageListPresenter<AlarmMessageView, IMessageModel> implements MessageCategoryView, ChannelChildInfo, AlarmTimeRange{
    protected String productId = "";
    protected String channelIdText = "";
    protected String deviceId = "";
    protected String deviceType="";
    protected String name = "";
    /**
     * startTime and endTime hold "yyyy-MM-dd HH:mm:ss" strings that parseArguments computes.
     */
    protected String startTime = "";
    protected String endTime = "";
    protected UniChannelLatestMessageInfo.ChildType childType;
    protected BaseViewHandler handler = null;
    /**
     * Stays null until parseArguments runs, so setFilterTypes and other callers need that call to
     * have happened first.
     */
    private List<String> filterTypes;
    /**
     * Replaced on each loadAlarmInfo call, and cancelled and cleared in onDestroy.
     */
    private TaskErrorInterceptor<UniAlarmMessageInfo> alarmInfoTask;
    /**
     * Built lazily once and then reused for every loadAlarms request.
     */
    private TaskErrorInterceptor<List<UniAlarmMessageInfo>> alarmListTask;


    public AlarmMessagePresenter(AlarmMessageView view) {
        super(view);
    }

    /**
     * Asks the model for this child's alarms in the current range and replaces the view's items
     * with the result. A null payload becomes an empty list, so updateItem never receives null.
     */
    private void loadAlarms(){
        if(null == alarmListTask){
            alarmListTask = new ToastErrorInterceptor<List<UniAlarmMessageInfo>>() {
                @Override
                public void onAfterCall() {
                    super.onAfterCall();
                    if(null != viewRef.get()&&viewRef.get().isViewActive()){
                        viewRef.get().hideLoading();
                        viewRef.get().showEmptyState();
                    }
                }

                @Override
                public void onBeforeCall() {
                    super.onBeforeCall();
                    if(null != viewRef.get()&&viewRef.get().isViewActive()){
                        viewRef.get().showLoading4();
                    }
                }

                @Override
                public void onSuccess(ApiResult<List<UniAlarmMessageInfo>> result) {
                    super.onSuccess(result);
                    if(null != viewRef.get()&&viewRef.get().isViewActive()){
                        List<UniAlarmMessageInfo> alarms = null;
                        if(null == result.getData()){
                            alarms = new ArrayList<>();
                        }else{
                            alarms = result.getData();
                        }
                        viewRef.get().updateItem(alarms,true);
                    }
                }
            };
        }
        // The presenter is passed twice, so the model gets the child identity and the time range
        // from the getters below.
        messageModel.queryAlarmMessages(this,this,alarmListTask);
    }

    @Override
    public String getDescription() {
        // The description is the raw child id text, not the name.
        return channelIdText;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public void showCategoryMessages(IMessageModel.MessageCategory category) {
        super.showCategoryMessages(category);
        // Only the Alarm category triggers a reload, which refreshes through the inherited
        // refreshCallback.
        if (category == IMessageModel.MessageCategory.Alarm){
            // 重新加载告警
            messageModel.queryByChannel(this,this,refreshCallback);
        }
    }

    /**
     * The delete event is sent before the request starts, whatever its outcome. When isAll is
     * true, every alarm for this child and range is deleted. Otherwise only the selections are
     * deleted. On success the view gets the same isAll and selections so it can drop those rows.
     */
    public void deleteMessages(final boolean isAll, final List<UniAlarmMessageInfo> selections){
        MessageHelper.sendDeleteMessageEvent("deletedevicemessage",this.deviceId, this.channelIdText,"deletedevicemessage","deviceMessage");
        ToastErrorInterceptor<Boolean> deleteCallback = new ToastErrorInterceptor<Boolean>() {
            @Override
            public void onAfterCall() {
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onBeforeCall() {
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().showLoading4();
                }
            }

            @Override
            public boolean onFailure(ApiResult result) {
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().showMessage(R.string.message_message_deletefailed);
                }
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().showMessage(R.string.common_delete_success);
                    viewRef.get().showAlarmMessages(isAll,selections);
                }
            }
        };
        if(isAll){
            messageModel.deleteAlarmMessages(this,this,deleteCallback);
        }else {
            messageModel.deleteAlarms(this,selections, deleteCallback);
        }
    }

    /**
     * Fills the existing list in place, then reloads from the model rather than filtering the rows
     * already shown.
     */
    public void setFilterTypes(List<String> types){
        filterTypes.clear();
        filterTypes.addAll(types);
        loadAlarms();

    }

    /**
     * Returns a copy of the input, with null treated as empty. The copy is unchanged when there is
     * no filter or the filter holds allAlarm. Otherwise a message is kept if any of its
     * comma-separated labels is in filterTypes. For example, "human,car" with filter [car] is kept
     * once, because break stops at the first match.
     */
    public List<UniAlarmMessageInfo> filterMessages(List<UniAlarmMessageInfo> messageInfoList){
        List<UniAlarmMessageInfo> filterMessages = new CopyOnWriteArrayList<>(messageInfoList == null ? new ArrayList<UniAlarmMessageInfo>() : messageInfoList);
        if(null == filterTypes || filterTypes.isEmpty()|| filterTypes.contains(UniAlarmMessageInfo.LabelType.allAlarm.name())){
            return filterMessages;
        }

        List<UniAlarmMessageInfo> types = new ArrayList<>();
        for(UniAlarmMessageInfo message : filterMessages){
            String labelType = message.getLabelType();
            if (labelType.contains(",")) {
                String[] temp = labelType.split(",");
                for (String list : temp) {
                    if (filterTypes.contains(list)) {
                        types.add(message);
                        break;
                    }
                }
                // A comma-joined label string cannot equal one filter entry, so the whole-string
                // check is skipped.
                continue;
            }
            if (filterTypes.contains(labelType)) {
                types.add(message);
            }
        }
        return types;
    }

    /**
     * Fetches one alarm by remote id and uuid, then passes it to the view's onAlarmClicked. The
     * failure toast checks only that the view is present, not that it is active.
     */
    public void loadAlarmInfo(String remoteId,long uuid){
        alarmInfoTask = new ToastErrorInterceptor<UniAlarmMessageInfo>() {
            @Override
            public void onAfterCall() {
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onBeforeCall() {
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().showLoading4();
                }
            }

            @Override
            public boolean onFailure(ApiResult error) {
                if(null != viewRef.get()){
                    viewRef.get().showMessage(R.string.device_manager_load_failed);
                }
                return super.onFailure(error);
            }

            @Override
            public void onSuccess(ApiResult<UniAlarmMessageInfo> result) {
                super.onSuccess(result);
                if(null != viewRef.get() && viewRef.get().isViewActive()){
                    viewRef.get().onAlarmClicked(result.getData());
                }
            }
        };
        messageModel.queryAlarmById(remoteId,uuid, alarmInfoTask);
    }

    /**
     * Only the single-alarm request is cancelled here. The list task and handler are left as they
     * are.
     */
    @Override
    public void onDestroy() {
        if(null != alarmInfoTask){
            alarmInfoTask.cancel();
            alarmInfoTask = null;
        }
    }

    /**
     * Hands the current list back to the channel API as this child type's loaded alarms, then
     * broadcasts the exit-edit event.
     */
    public  void exitEditMode(List<UniAlarmMessageInfo> messageInfoList){
        messageModel.getChannelApi().onAlarmsLoaded(getChildType(),messageInfoList);
        EventBus.getDefault().post(new PayloadEvent("event_message_exit_editmode"));
    }

    /**
     * The handler is created once and reused. Each call starts a new BusinessTask that reads
     * cached alarms for the parsed child type, ids and range. It stamps them with this child's
     * details and posts message 1 carrying the list.
     */
    public void initMessageLoader(){
        if(null == handler){
            handler = new BaseViewHandler(viewRef){
                @Override
                public void onViewMessage(Message msg) {
                    // Message 1 carries the cached list. Any other what value shows the
                    // init-failed message.
                    if(msg.what == 1){
                        viewRef.get().updateItem((List<UniAlarmMessageInfo>) msg.obj,true);
                        viewRef.get().notifySelectionChanged();
                        // The cached list is shown unfiltered first. Only a narrowing filter,
                        // meaning non-empty and without allAlarm, triggers a second, model-side
                        // load.
                        if(null != filterTypes && !filterTypes.isEmpty() && !filterTypes.contains(UniAlarmMessageInfo.LabelType.allAlarm.name())){
                            loadAlarms();
                        }
                        return;
                    }
                    viewRef.get().showMessage(R.string.message_message_initfailed);
                }

                @Override
                protected void onViewReady() {
                    viewRef.get().hideLoading();
                }


                @Override
                public void onViewDetached() {
                }
            };
        }

        new BusinessTask(handler){
            @Override
            public void doBusiness() throws BusinessException {
                List<UniAlarmMessageInfo> list = MessageCacheManager.getInstance().fetchAlarms(MessageManager.parseChildType(deviceType),productId, deviceId, channelIdText, startTime,endTime);
                applyDeviceInfo(deviceId,channelIdText,name,list);
                // handler is checked before use because it is a field that may no longer be set
                // when the task runs.
                if(handler != null){
                    handler.obtainMessage(1,list).sendToTarget();
                }
            }
        };

    }

    /**
     * Overwrites each bean's identity with this presenter's values. The child type comes from the
     * deviceType field, not from a parameter.
     */
    protected void applyDeviceInfo(String deviceId,String childId,String deviceName,List<UniAlarmMessageInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (UniAlarmMessageInfo bean : list) {
            bean.setDeviceId(deviceId);
            bean.setChildId(childId);
            bean.setName(deviceName);
            bean.setChildType(deviceType);
        }
    }

    @Override
    public int getChannelId() {
        // Anything other than a Channel child reports -1.
        if(MessageManager.parseChildType(deviceType)!= UniChannelLatestMessageInfo.ChildType.Channel){
            return -1;
        }
        int channelId;
        // The text is parsed as a number: "3" gives 3, the default "-1" gives -1, and non-numeric
        // text falls back to -1.
        try{
            channelId = Integer.parseInt(channelIdText);
        }catch (Exception e){
            channelId = -1;
        }
        return channelId;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    /**
     * Null extras leave every field at its default, and filterTypes stays null. A missing string
     * key leaves that field null, except productId and channelIdText, which are normalised
     * afterwards.
     */
    public void parseArguments(Bundle bundle) {
        this.extras = bundle;
        if(null == extras){
           return;
        }
        this.channelIdText = extras.getString(AlarmMessageFragment.CHILD_ID_KEY);
        this.deviceId = extras.getString(AlarmMessageFragment.DEVICE_ID_KEY);
        deviceType = extras.getString("deviceType");
        this.name = extras.getString(AlarmMessageFragment.CHILD_NAME_KEY);
        this.productId = extras.getString(AlarmMessageFragment.PRODUCT_ID_KEY);
        this.productId = productId == null ? "" : productId;
        // A list passed in the bundle is used as it is and later changed in place by
        // setFilterTypes.
        filterTypes = extras.getStringArrayList("filter_type");
        if(null == filterTypes){
            filterTypes = new CopyOnWriteArrayList<>();
        }
        if(channelIdText == null)channelIdText = "-1";

        childType = MessageManager.parseChildType(deviceType);
        // The range runs from the given alarm time to 23:59:59 of that same day. For example, an
        // alarm at 14:05:30 gives start 14:05:30 and end 23:59:59. With no alarm time, the start
        // is 00:00:00 of the current day.
        Date alarmTime = (Date) extras.getSerializable(AlarmMessageFragment.ALARM_TIME_KEY);
        Calendar calendar = Calendar.getInstance();
        if(null != alarmTime){
            calendar.setTime(alarmTime);
        }else{
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),0,0,0);
            alarmTime = calendar.getTime();
        }

        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),23,59,59);
        Date endTimeDate = calendar.getTime();
        startTime = DateUtils.formatDate(alarmTime,"yyyy-MM-dd HH:mm:ss");
        endTime = DateUtils.formatDate(endTimeDate,"yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void initialize() {
        // Must run before any method that uses messageModel.
        this.messageModel = AlarmMessageModel.getInstance();
    }


    @Override
    public UniChannelLatestMessageInfo.ChildType getChildType() {
        // Parsed lazily so it still works if parseArguments was skipped or received null extras.
        if(childType == null){
            childType= MessageManager.parseChildType(deviceType);
        }
        return childType;
    }

    @Override
    public void hideCategoryMessages(IMessageModel.MessageCategory category) {
        super.hideCategoryMessages(category);
        if (category == IMessageModel.MessageCategory.Alarm){
            // Loads alarms related to the view's currently selected alarm through the inherited
            // loadMoreCallback.
            messageModel.queryRelatedAlarms(this,this,viewRef.get().getSelectedAlarm(),loadMoreCallback);
        }
    }

    @Override
    public String getApId() {
        // The value comes from ChannelMessageHelper.getEmptyLabel, which receives this presenter
        // as its argument.
        return ChannelMessageHelper.getEmptyLabel(this);
    }
}
