/*
 * Shows the System message category in a pull-to-refresh list. initListeners creates the
 * presenter, and refresh and load-more both ask it for this fragment's fixed category.
 * onDataUpdated swaps the adapter's whole item list for the presenter's result. A row tap puts the
 * message into an Intent for DetailActivity, and event-bus events can trigger a reload.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.message.api.IMessageModel;
import com.lc.message.bean.UniSystemMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.adapter.SystemMessageAdapter;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryView;
import com.mm.android.messagemodule.ui.mvp.presenter.MessageModelPresenter;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The system message list that CommonMessageListActivity shows for the "system_message" flag: the
 * System category's messages, newest first, loaded on open, by pull-down and pull-up; a row opens
 * its detail (SystemMessageContentFragment in DetailActivity). A new system message while the list
 * shows reloads it.
 */
public class SystemMessageFragment extends BaseMessageFragment<MessageCategoryView, UniSystemMessageInfo> implements AdapterView.OnItemClickListener {
    /**
     * Fixed to System; every presenter request from this fragment passes it.
     */
    private final IMessageModel.MessageCategory messageCategory = IMessageModel.MessageCategory.System;

    @Override
    public void initListeners() {
        // requestRefresh and requestLoadMore use this presenter, so neither may run before
        // initListeners has set it.
        presenter = new MessageModelPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_module_fragment_personal_message;
    }

    @Override
    protected SwipeListAdapter<UniSystemMessageInfo> createAdapter(ArrayList<UniSystemMessageInfo> data) {
        return new SystemMessageAdapter(R.layout.message_module_listitem_sys_msg, data, getActivity());
    }

    @Override
    protected void initView(View view) {
        initRefreshView(view);
        ListView listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        // The shared layout's tv_complete view is hidden because this fragment gives it no
        // handler.
        view.findViewById(R.id.tv_complete).setVisibility(View.GONE);
    }

    @Override
    protected void requestRefresh() {
        presenter.showCategoryMessages(messageCategory);
    }

    @Override
    protected void requestLoadMore() {
        // Pull-up calls the presenter's hideCategoryMessages rather than showCategoryMessages,
        // with the same category.
        presenter.hideCategoryMessages(messageCategory);
    }

    @Override
    protected void onDataUpdated(Object data) {
        // The list is replaced, not appended to, so each result must hold every row to be shown;
        // the unchecked cast expects a List of UniSystemMessageInfo.
        adapter.setItems((List<UniSystemMessageInfo>) data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 allows for the refresh list's header row.
        if (position < 1 || position > adapter.getCount()) {
            return;
        }
        // With the header at position 0, a tap at position 1 opens adapter item 0; taps outside 1
        // to getCount() are dropped by the check above.
        UniSystemMessageInfo info = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("system_message_detail", true);
        intent.putExtra(SystemMessageContentFragment.messageInfoKey, info);
        startActivity(intent);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // The base handling runs first. The reload then needs all three: the fragment visible, the
        // event a PayloadEvent and the new-system-message command, so other event types with that
        // text do nothing.
        super.onMessageEvent(event);
        if (isVisible() && event instanceof PayloadEvent
                && "event_message_new_system_message".equals(event.getMessage())) {
            requestRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load is requested after the base class's onViewCreated has run.
        requestRefresh();
    }
}
