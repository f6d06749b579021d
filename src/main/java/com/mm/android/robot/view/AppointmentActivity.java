/*
 * Lists AppointmentBean entries in a swipe-menu ListView, or shows an empty-state text when there
 * are none, and hands every user action to a presenter created in initPresenter. The add button
 * passes -1 to presenter.setSuctionLevel, and a plain row tap passes the row index. An opened-item
 * callback passes the index to setVolume. A swipe-menu item asks for confirmation before passing
 * its mode to setMode. restoreState opens AppointmentAddActivity with the given bundle as extras.
 * afterViewBind and showAppointments use the views that bindView looks up, so they rely on it
 * having run first.
 */
package com.mm.android.robot.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.AppointmentAdapter;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.contract.AppointmentListView;
import com.mm.android.robot.contract.CleanModeView;
import com.mm.android.robot.model.AppointmentBean;
import com.mm.android.robot.presenter.AppointmentListPresenter;
import com.mm.android.robot.widget.FullScreenDialog;

import java.util.List;

/**
 * Registered under this ARouter path, so it can be opened by path string as well as by class.
 */
@Route(path = "/RobotModule/activity/AppointmentActivity")
public class AppointmentActivity extends LCActivity implements AppointmentListView, SwipeListAdapter.OnMenuItemClickListener {
    private ListView listView;
    private TextView emptyView;
    private ImageButton addButton;
    /**
     * Null until the first non-empty showAppointments and replaced on each later one, which is why
     * notifyDataChanged checks it.
     */
    private AppointmentAdapter adapter;
    /**
     * Set in initPresenter; every click and dialog result in this screen goes through it.
     */
    private CleanModeView presenter;

    /**
     * Sets up the back icon and hides the right-side text. Only position 0 is handled, and it
     * finishes the activity.
     */
    private void setupTitle() {
        CommonTitle navBar = findViewById(R.id.title);
        navBar.setTitleGravity(Gravity.CENTER);
        navBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_setting, R.string.sweeper_clean_appointment_title);
        navBar.getTextViewRight().setVisibility(View.INVISIBLE);
        navBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onMenuItemClick(int position, int menuPosition, final int mode) {
        final FullScreenDialog dialog = new FullScreenDialog.Builder(this)
            .setGravity(Gravity.CENTER)
            .setTitle(R.string.common_notice)
            .setMessage(R.string.sweeper_clean_appoint_delete_tip)
            .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.setMode(mode);
                }
            })
            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create();
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        setupTitle();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 here, compared with a row index from the item click handler, gives the
                // presenter a value no row can have.
                presenter.setSuctionLevel(-1);
            }
        });
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        listView = findViewById(R.id.slv_appointment);
        emptyView = findViewById(R.id.tv_no_data);
        addButton = findViewById(R.id.btn_appointment_add);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Opens AppointmentAddActivity with every extra in bundle copied onto the intent; it does
        // not restore this activity's own state.
        Intent intent = new Intent(AppointmentActivity.this, AppointmentAddActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void notifyDataChanged() {
        // Before a non-empty list has been shown there is no adapter, so this call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAppointments(List<AppointmentBean> result) {
        // Null and empty lists are treated alike: the list is hidden and the empty text shown, and
        // the previous adapter is left as it was.
        if (result == null || result.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Captured for the click listener below, so taps at or beyond count are ignored. With
            // 3 appointments, rows are 0 to 2 and the footer sits at position 3.
            final int count = result.size();
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter = new AppointmentAdapter(result, this, this);
            adapter.setOnItemOpenedListener(new AppointmentAdapter.OnItemOpenedListener() {
                @Override
                public void onItemOpened(int position) {
                    // If the row's menu is open, this callback only closes it; otherwise the
                    // position goes to presenter.setVolume.
                    if (adapter.isItemOpen(position))
                        adapter.closeItem(position);
                    else {
                        presenter.setVolume(position);
                    }
                }
            });
            View view = LayoutInflater.from(this).inflate(R.layout.item_appointment_footerview, null);
            // The footer is added only once, on the first non-empty refresh; it is not selectable.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(view, null, false);
            }
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An open row is closed first. Only otherwise, and only for positions below
                    // count, is the index passed to setSuctionLevel; the footer is skipped.
                    if (adapter.isItemOpen(position))
                        adapter.closeItem(position);
                    else if (position < count) {
                        presenter.setSuctionLevel(position);
                    }
                }
            });
            // At 9 or more appointments the add button is only dimmed to 40% alpha. It stays
            // enabled, so its click still reaches the presenter.
            if (count >= 9) {
                addButton.setAlpha(0.4f);
            } else {
                addButton.setAlpha(1f);
            }
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The click handlers above call presenter without a null check, so they rely on this
        // having run before any click arrives.
        presenter = new AppointmentListPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_appointment;
    }
}
