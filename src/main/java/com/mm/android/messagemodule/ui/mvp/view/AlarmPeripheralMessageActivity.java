/*
 * Shows one linkage alarm message: a header tip in either a normal or an SOS form, above a list of
 * linked camera messages whose empty state LoadSir handles. The presenter is created in onPreInit
 * and reads the intent in initData. initViews then fills the title and tip text from the
 * presenter, and onCreate (and later onNewIntent) calls loadData to start the presenter. The
 * presenter answers through the view callbacks such as showMessages, showEmptyMessages,
 * setLoadMoreEnabled, setRefreshing and showNoData. Taps on the title, the ignore button, list
 * rows and previews are passed back to the presenter.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.LinkageMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageListView;
import com.mm.android.messagemodule.ui.adapter.LinkageMessageAdapter;
import com.mm.android.messagemodule.ui.mvp.presenter.MessageDetailPresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.ScrollListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Route(path = "/MessageModule/activity/AlarmPeripheralMessageActivity")
public class AlarmPeripheralMessageActivity<T extends LinkageMessageView> extends BaseMvpFragmentActivity<T> implements
        CommonTitle.OnTitleClickListener, MessageListView, View.OnClickListener,AdapterView.OnItemClickListener,
        LinkageMessageAdapter.LivePreviewClickListener{

    protected ScrollListView linkageCameraList;
    /**
     * Stays null until the first showMessages call, and each later call replaces it with a new
     * adapter over the new list.
     */
    protected LinkageMessageAdapter adapter;
    private CommonTitle commonTitle;
    protected LinearLayout contentLayout;
    protected LoadService loadService;

    //正常状态下显示此控件
    protected LinearLayout tipNormalLayout;
    protected TextView titleTv;
    protected TextView timeTv;
    protected TextView ignoreTv;


    /**
     * These four SOS views are looked up only in initTipViews, and only when
     * presenter.isAllSelected() is true; otherwise they stay unbound.
     */
    protected LinearLayout tipSosLayout;
    protected ImageView sosIcon;
    protected TextView sosTime;
    protected TextView sosTip;

    protected void finishPage(){
        finish();
    }

    /**
     * Wraps contentLayout in a LoadSir service whose default state is success. The convertor picks
     * the state from the list handed to showWithConvertor.
     */
    private void initLoadSir() {
        contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        loadService = new LoadSir.Builder().addCallback(new LinkageVideoEmptyCallback())
                .setDefaultCallback(SuccessCallback.class)
                .build().register(contentLayout, new Callback.OnReloadListener() {
                    // Reload is a no-op, so tapping the empty-state view does not fetch again.
                    @Override
                    public void onReload(View v) {
                    }
                }, new Convertor<List<UniLinkageMessageInfo>>() {
                    @Override
                    public Class<? extends Callback> map(List<UniLinkageMessageInfo> result) {
                        // A null or empty list, as sent by showEmptyMessages, shows the
                        // linkage-video empty view; any list with items shows the real content.
                        if (result == null || result.isEmpty()) {
                            return LinkageVideoEmptyCallback.class;
                        } else {
                            return SuccessCallback.class;
                        }
                    }
                });
    }


    /**
     * Only asks the presenter to begin. It runs after setup in onCreate and again after each new
     * intent.
     */
    protected void loadData(){
        presenter.showEmpty();
    }

    @Override
    protected void initData() {
        presenter.openIntent(getIntent());
    }

    /**
     * The order matters: initTipViews reads the title and channel name from the presenter, and
     * initLoadSir must register contentLayout before showMessages can switch its state.
     */
    protected void initViews(){
        initTitle();
        initTipViews();
        initLoadSir();
        initLinkageList();
    }


    @Override
    protected void initListeners() {
        // The layout is set here, and every findViewById in initViews depends on it, so this hook
        // must run before initView.
        setContentView(R.layout.message_module_activity_msg_alarm_peripheral);
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    public void onPreInit() {
        // Unchecked cast: the activity always creates a MessageDetailPresenter, whatever T is
        // declared as.
        presenter = (T) new MessageDetailPresenter<>(this);
    }

    protected void initLinkageList(){
        linkageCameraList = (ScrollListView) findViewById(R.id.linkage_camera_list);
        linkageCameraList.setOnItemClickListener(this);
        // The list sits inside this ScrollView; scrolling it to (0,0) keeps the page opening at
        // the header tip rather than partway down the list.
        ScrollView listener = (ScrollView) findViewById(R.id.linkage_scrollview);
        listener.smoothScrollTo(0, 0);
    }

    protected void initTipViews(){
        tipNormalLayout = (LinearLayout) findViewById(R.id.message_tip_normal);
        titleTv = (TextView) findViewById(R.id.message_title_tv);
        timeTv =  (TextView) findViewById(R.id.message_time_tv);
        ignoreTv = (TextView) findViewById(R.id.ignore_tv);
        titleTv.setText(presenter.getTitle());
        timeTv.setText(presenter.getChannelName());
        ignoreTv.setOnClickListener(this);

        // In the SOS case, an editing presenter gets setLoadMoreEnabled(true) at once, which shows
        // the success icon and swaps the two tip layouts; otherwise the presenter is told to
        // dismiss its dialog.
        if(presenter.isAllSelected()) {
            tipSosLayout = (LinearLayout) findViewById(R.id.message_tip_sos);
            sosIcon = (ImageView) findViewById(R.id.sos_iv);
            sosTime = (TextView) findViewById(R.id.sos_time);
            sosTip = (TextView) findViewById(R.id.sos_tip);
            sosTime.setText(presenter.getChannelName());
            if(presenter.isEditing()){
                setLoadMoreEnabled(true);
            } else {
               presenter.dismissDialog();
            }
        }
    }

    @Override
    public void showNoData()  {
        // Rewrites the header and centre title from the presenter's current values without
        // touching the list.
        titleTv.setText(presenter.getTitle());
        timeTv.setText(presenter.getChannelName());
        commonTitle.setTitleTextCenter(presenter.getName());
    }

    @Override
    public void onPreviewClick(int position) {
        UniLinkageMessageInfo uniLinkageMessageInfo = adapter.getItem(position);
        presenter.showLinkageMessage(uniLinkageMessageInfo);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initData passes getIntent() to the presenter; the
        // views are then rebound and loading is restarted for the new message.
        setIntent(intent);
        initData();
        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        // Redraws any existing list before the base resume, so rows reflect changes made while the
        // activity was in the background.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    protected void initTitle() {
        commonTitle = (CommonTitle) findViewById(R.id.title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0,  R.string.message_alarm_linkage_camera);
        commonTitle.setOnTitleClickListener(this);
        commonTitle.setTitleTextCenter(presenter.getName());
    }

    @Override
    public void onTitleClick(int id) {
        if(id == 0){  //点击返回
            finishPage();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean canLoadMore) {
        //更新报警提示
        sosIcon.setBackgroundResource(canLoadMore ?  R.drawable.message_module_sos_state_success : R.drawable.message_module_sos_state_overtime);
        // For example, true shows the success drawable and the "deal done" text formatted with
        // presenter.getName(); false shows the overtime drawable and the over-time text.
        sosTip.setText(canLoadMore ? String.format(getString(R.string.message_module_deal_done), presenter.getName()) : String.format(getString(R.string.message_module_deal_over_time), presenter.getName()));
        // Visibility follows presenter.isAllSelected(), not canLoadMore: all-selected shows the
        // SOS tip and hides the normal tip.
        tipNormalLayout.setVisibility(presenter.isAllSelected() ? View.GONE : View.VISIBLE);
        tipSosLayout.setVisibility(presenter.isAllSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // The null check lets the presenter call this before initTipViews has bound the ignore
        // button.
        if(ignoreTv !=null){
            ignoreTv.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessages(List<UniLinkageMessageInfo> messages) {

        // The LoadSir state is switched first, so an empty list still ends on the empty view even
        // though an adapter is built for it.
        loadService.showWithConvertor(messages);
        // This activity is passed in as the adapter's callbacks, including the preview tap that
        // reaches onPreviewClick.
        adapter = new LinkageMessageAdapter(R.layout.message_module_listitem_alarm_peripheral_msg,
                messages, this, this);
        linkageCameraList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyMessages() {
        loadService.showWithConvertor(null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the ignore button clears the selection; the analytics tracking call runs for every
        // click.
        if (view.getId() == R.id.ignore_tv) {
            presenter.clearSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        List<UniLinkageMessageInfo> uniLinkageMessageInfos = adapter.getItems();
        UniLinkageMessageInfo linkageMessageInfo = uniLinkageMessageInfos.get(i);
        // Rows with a non-empty error code are ignored. Otherwise the whole list and the tapped
        // index go to the presenter, so it can page through all of the messages.
        if (linkageMessageInfo != null && TextUtils.isEmpty(linkageMessageInfo.getErrorCode())) {
            presenter.showLinkageMessages(uniLinkageMessageInfos, i);
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
