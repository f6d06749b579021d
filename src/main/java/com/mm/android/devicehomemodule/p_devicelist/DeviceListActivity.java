/*
 * Hosts a two-tab screen, devices and groups, where a TabHost and a swipeable ViewPager are kept
 * on the same index. Choosing a tab moves the pager, and selecting a page selects the tab. The
 * tab's listener then restyles the labels and switches the title's right icon and the description
 * text. currentTab holds the shown index and decides what the title buttons and result handling
 * do. Title clicks and activity results reach the fragments as EventBus events rather than direct
 * calls.
 */
package com.mm.android.devicehomemodule.p_devicelist;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.event.DeviceIdEvent;
import com.mm.android.devicehomemodule.event.FamilyIdEvent;
import com.mm.android.devicehomemodule.event.FamilyNameEvent;
import com.mm.android.devicehomemodule.p_group.GroupListFragment;
import com.mm.android.devicehomemodule.p_home.DeviceSearchActivity;
import com.mm.android.devicehomemodule.views.BaseFragmentAdapter;
import com.mm.android.devicehomemodule.views.MyCustomScrollViewPager;
import com.mm.android.devicehomemodule.views.TabSelectionListener;
import com.mm.android.devicehomemodule.views.TrackedTabChangeListener;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.EmptyEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * Device list activity class
 *
 */
@Route(path = "/DeviceHomeModule/activity/DeviceListActivity")
public class DeviceListActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener, TabSelectionListener, View.OnClickListener {
    private TabHost tabHost;
    MyCustomScrollViewPager viewPager;
    protected CommonTitle titleBar;
    private TextView descriptionView;
    private ImageView addButton;
    /**
     * This stays -1 until a tab is chosen, so before then setRightEnabled ignores calls from
     * either side.
     */
    private int currentTab = -1;

    /**
     * Tab order is fixed: index 0 is the device list and index 1 the group list, matching
     * tabTitles and the index checks throughout.
     */
    private Class[] tabFragments = {
            DeviceListFragment.class,
            GroupListFragment.class
    };

    private int[] tabTitles = {
            R.string.common_devices,
            R.string.common_groups
    };
    TrackedTabChangeListener pagerHelper;

    private View createTabView(int position) {
        View tabView = LayoutInflater.from(DeviceListActivity.this).inflate(R.layout.device_tab_list, null);
        TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_txt);
        tabTitle.setText(tabTitles[position]);
        // The first tab starts in the selected style (24sp, c40) and the others in the plain one
        // (16sp, c41), matching what onTabChanged applies later.
        if (position == 0) {
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tabTitle.setTextColor(getResources().getColor(R.color.c40));
        } else {
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tabTitle.setTextColor(getResources().getColor(R.color.c41));
        }
        return tabView;
    }

    private void setupTabs() {
        viewPager = (MyCustomScrollViewPager) findViewById(R.id.device_list_pager);

        // A limit equal to the tab count keeps both fragments alive off screen, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(tabFragments.length);
        viewPager.setCanScroll(true);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        tabHost.setup();
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(this,
                tabHost,
                viewPager, pagerHelper);

        for (int i = 0, length = tabFragments.length; i < length; i++) {
            // The tab key is the index as a string, which onTabChanged parses back: key "1"
            // selects the group page.
            TabHost.TabSpec spec = tabHost.newTabSpec("" + i)
                    .setIndicator(createTabView(i));
            adapter.addTab(spec, tabFragments[i], null);
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabChanged(String tabKey) {
                currentTab = Integer.parseInt(tabKey);
                viewPager.setCurrentItem(Integer.parseInt(tabKey));
                // Every tab label is restyled, not just the old and new ones, so exactly one label
                // carries the selected style.
                for (int j = 0; j < tabHost.getTabWidget().getChildCount(); j++) {
                    TextView tabTxt = (TextView) tabHost.getTabWidget().getChildAt(j).findViewById(R.id.tab_txt);
                    if (Integer.parseInt(tabKey) == j) {
                        if (tabTxt != null) {
                            tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            tabTxt.setTextColor(getResources().getColor(R.color.c40));
                        }
                    } else {
                        if (tabTxt != null) {
                            tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            tabTxt.setTextColor(getResources().getColor(R.color.c41));
                        }
                    }
                }

                // The devices tab gets a sort icon on the right and the groups tab an edit icon;
                // selectTab applies the same choice directly.
                titleBar.setTitleRight(currentTab == 0 ? R.drawable.common_image_sort : R.drawable.common_image_edit);
                descriptionView.setText(currentTab == 0 ? getResources().getString(R.string.device_center_devices_description)
                        : getResources().getString(R.string.device_center_groups_description));

                SensorsDataAutoTrackHelper.trackTabHost(tabKey);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping reaches the tab host, whose change listener then does the styling and
                // title updates.
                tabHost.setCurrentTab(position);
            }
        });
    }

    protected View setupTitle() {
        titleBar = findViewById(R.id.device_list_title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.common_image_edit, 0);
        titleBar.setIconRight2(R.drawable.common_nav_search);
        titleBar.setOnTitleClickListener(this);
        titleBar.setVisibleBottom(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.c56));
        return titleBar;
    }

    /**
     * Each fragment reports its own state through fromGroup, and the title's right button follows
     * only the fragment whose tab is showing. For example, a call with fromGroup true while on tab
     * 0 is ignored.
     */
    public void setRightEnabled(boolean enabled, boolean fromGroup) {
        if (fromGroup && currentTab == 1) {
            titleBar.setEnableRight(enabled);
        } else if (!fromGroup && currentTab == 0) {
            titleBar.setEnableRight(enabled);
        }
    }

    @Override
    public void selectTab(int tabIndex) {
        // Applies the title icon and description directly instead of relying on the tab listener.
        currentTab = tabIndex;
        tabHost.setCurrentTab(tabIndex);
        viewPager.setCurrentItem(tabIndex);
        titleBar.setTitleRight(currentTab == 0 ? R.drawable.common_image_sort : R.drawable.common_image_edit);
        descriptionView.setText(currentTab == 0 ? getResources().getString(R.string.device_center_devices_description)
                : getResources().getString(R.string.device_center_groups_description));
    }

    public void initView() {
        // The description view must be found before setupTabs, since the tab listener writes to
        // it.
        descriptionView = (TextView) findViewById(R.id.device_list_tv);
        setupTabs();
        addButton = (ImageView) findViewById(R.id.device_list_add_iv);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request code 1 returns RESULT_OK, the groups list gets an EmptyEvent only when its
        // tab is showing. An empty FamilyNameEvent and a full device-list refresh are then posted
        // whatever the tab.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (currentTab == 1)
                EventBus.getDefault().post(new EmptyEvent());
            EventBus.getDefault().post(new FamilyNameEvent(""));
            EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceList){});
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks on the add button end here and are only reported to the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // setupTitle and the TrackedTabChangeListener must come before initView, because tab setup
        // hands pagerHelper to the adapter and the tab listener updates titleBar.
        setupTitle();
        pagerHelper = new TrackedTabChangeListener(this);
        initView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab saved under "pos" and reapplies its title icon and description through
        // selectTab.
        selectTab(savedInstanceState.getInt("pos"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", currentTab);
    }

    @Override
    public void onTitleClick(int location) {
        // Location 0 closes the screen. Location 2 posts an empty-id event chosen by the tab:
        // FamilyIdEvent for devices, DeviceIdEvent for groups. Location 3 opens device search
        // flagged as coming from the device center, and other values do nothing.
        if (location == 0) {
            finish();
        } else if (location == 2) {
            if (currentTab == 0)
                EventBus.getDefault().post(new FamilyIdEvent(""));
            else
                EventBus.getDefault().post(new DeviceIdEvent(""));
        } else if (location == 3) {
            Intent intent = new Intent(this, DeviceSearchActivity.class);
            intent.putExtra("pushFromDeviceCenter", true);
            startActivity(intent);
        }
    }
}
