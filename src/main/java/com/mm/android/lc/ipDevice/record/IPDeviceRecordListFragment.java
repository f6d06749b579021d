/*
 * Builds the grid for one day and fills it from one asynchronous record query, whose reply lands
 * on a main-thread handler. That reply and the adapter's selection callbacks both feed
 * onEmptyStateChanged, which keeps the empty view and the title's right icon in step with whether
 * any records loaded. The host activity hands over its title through setSwitchTitle and routes its
 * title taps to onTitleAction. The title may arrive before or after the view is built, so both
 * paths refresh the icon state.
 */
package com.mm.android.lc.ipDevice.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.GetRecordResult;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.widget.CommonSwitchTitle;
import com.mm.android.playmodule.alarmrecord.adapter.AdapterRecordDataInfo;
import com.mm.android.playmodule.cache.PlaybackService;

import java.util.Calendar;

/**
 * One stream's page of IPRecordManagerActivity: a LAN camera's card records of one day (the
 * "calendar" argument, else today), read over the camera's NetSDK login ("netsdk_login_handle")
 * on the stream the activity names, in the record grid. The title's right icon turns selection
 * on and off; back leaves selection first, then the page.
 */
public class IPDeviceRecordListFragment extends BaseFragment implements RecordSelectionListener {
    /**
     * Set by the host and null until then, so every use of it is guarded.
     */
    private CommonSwitchTitle switchTitle;
    private VideoPlaybackAdapter adapter;
    private View emptyView;
    /**
     * Defaults to now. onCreateView replaces it with a copy of the "calendar" argument, so the
     * caller's Calendar can change without moving this page's day.
     */
    private Calendar calendar = Calendar.getInstance();

    /** The IP record query's reply: 3 with the day's records, 2 when the query failed. */
    private final Handler recordsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // There is nothing to fill before onCreateView has built the adapter.
            if (adapter == null) {
                return;
            }
            if (msg.what == 3 && msg.obj instanceof GetRecordResult) {
                adapter.appendRecords(((GetRecordResult) msg.obj).getRecordInfos(), AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord);
            }
            // This also runs for a failed query, so a failure leaves the empty view shown and the
            // edit icon disabled rather than a blank grid.
            onEmptyStateChanged(adapter.isLoadCountZero());
        }
    };

    public void setSwitchTitle(CommonSwitchTitle title) {
        switchTitle = title;
        // When the title arrives after the reply, its edit icon still gets the current enabled
        // state.
        if (adapter != null) {
            onEmptyStateChanged(adapter.isLoadCountZero());
        }
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The activity's title taps: 0 the back icon, 3 the edit icon. */
    public void onTitleAction(int index) {
        if (index == CommonSwitchTitle.ID_LEFT) {
            onBackPressed();
        } else if (index == CommonSwitchTitle.ID_RIGHT && adapter != null && !adapter.isLoadCountZero()) {
            adapter.setEditMode(!adapter.isEditMode());
        }
    }

    /**
     * Always reports the key as handled. The first press only leaves selection mode; a later press
     * finishes the whole activity instead of popping this page.
     */
    @Override
    public boolean onBackPressed() {
        if (adapter != null && adapter.isEditMode()) {
            adapter.setEditMode(false);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ip_device_record_list_fragment, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getSerializable("calendar") != null) {
            calendar = (Calendar) ((Calendar) args.getSerializable("calendar")).clone();
        }
        DHChannel channel = (DHChannel) args.getSerializable("CHANNEL_INFO");
        adapter = new VideoPlaybackAdapter(getActivity(), channel == null ? "" : channel.getDeviceId());
        adapter.setSelectionListener(this);
        emptyView = view.findViewById(R.id.emptyview);
        GridView grid = view.findViewById(R.id.gridview);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Outside selection mode a tap does nothing here.
                if (adapter.isEditMode()) {
                    adapter.toggleSelection(position);
                }
            }
        });
        queryRecords(args, channel);
        return view;
    }

    /** The day's card records of the stream, by the play module's IP record query over the login. */
    private void queryRecords(Bundle args, DHChannel channel) {
        RecordQueryParam param = new RecordQueryParam();
        param.setActionDescription("action_description_ip_record_data");
        param.setLoginHandle(args.getLong("netsdk_login_handle"));
        // Any value other than "main", including a missing one, queries stream 2.
        param.setStreamType("main".equals(args.getString("netsdk_login_record_stream_type")) ? 1 : 2);
        param.setEventKey(channel == null ? "" : channel.getDeviceId());
        param.setChannelId(channel == null ? 0 : Integer.parseInt(channel.getChannelId()));
        // The preview's record item carries the camera account. Without it, the query goes out
        // with no user name or password set here.
        RecordInfo login = (RecordInfo) args.getSerializable("MediaPlayBackRecordItem");
        if (login != null) {
            param.userName = login.getUsername();
            param.password = login.getPassword();
        }
        // Works on a copy so the page's calendar keeps its time of day. Example: a calendar at
        // 15:30 gives a start of 00:00:00.000 that day and an end 86,400,000 − 1,000 ms later, at
        // 23:59:59.000.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        param.setLastRecordTime(day.getTimeInMillis());
        param.setEndTime(day.getTimeInMillis() + 24 * 3600 * 1000L - 1000L);
        // The reply arrives on recordsHandler. Nothing else reloads the grid, so it shows this
        // single query's result.
        new PlaybackService().querySaasRecords(param, recordsHandler);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (switchTitle != null) {
            switchTitle.setTitleEnabled(!isEmpty, CommonSwitchTitle.ID_RIGHT);
        }
    }

    @Override
    public void onAllSelectedChanged(boolean isAllSelected) {
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // The right icon's selected state mirrors selection mode.
        if (switchTitle != null) {
            switchTitle.getTitleView(CommonSwitchTitle.ID_RIGHT).setSelected(isEditMode);
        }
    }

    @Override
    public void onSelectionCountChanged(int selectedCount, int checkedCount) {
    }
}
