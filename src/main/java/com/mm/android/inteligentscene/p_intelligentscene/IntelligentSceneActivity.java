/*
 * Runs the intelligent-scene screen. A ViewPager with two fragments (scenes and group controls) is
 * kept in step with a TabHost, and showProgress layers an editing fragment into a separate
 * container. The field sceneMode holds the state: 0 on the scene tab, 1 on the group tab and -1
 * while the editor is shown. Back handling, the title-bar buttons and the tab listener all branch
 * on it. Picking a tab restyles the labels, moves the pager and sets the mode, and a swipe calls
 * tabHost.setCurrentTab, which runs that same listener. The activity tells its fragments what to
 * do by posting EventBus SceneNameEvent strings.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.base.SelectionListener;
import com.mm.android.inteligentscene.contract.SwitchView;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.p_senceedit.GroupControlSettingsActivity;
import com.mm.android.inteligentscene.views.BaseFragmentAdapter;
import com.mm.android.devicehomemodule.views.MyCustomScrollViewPager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/inteligentscene/activity/IntelligentSceneActivity")
public class IntelligentSceneActivity extends BaseFragmentActivity implements View.OnClickListener, SelectionListener, SwitchView {

    // 当前模式：场景、群组控制或编辑
    private static final int ALARM_SCENE_MODE = 0;
    private static final int SCENE_GROUP_MODE = 1;
    /**
     * Marks the editor overlay; any mode other than 0 or 1 makes system back and title back close
     * the editor instead of finishing the activity.
     */
    private static final int MODE_TYPE_SCENE_ADD = -1;

    MyCustomScrollViewPager viewPager;
    private TabHost tabHost;
    private View titleView;
    private TextView titleText;
    private ImageView helpIcon;
    private ImageView logIcon;
    private ImageView editIcon;
    /**
     * Created in onCreate before initView, because setupTabs hands it to the pager adapter; it
     * forwards numeric tab ids to onSelected.
     */
    SceneTabHelper tabController;

    /**
     * Assigned only when tab 0 is selected, at which point it also receives this activity as its
     * listener.
     */
    public IntelligentSceneFragment sceneFragment = null;
    /**
     * Created lazily on the first showProgress(true) and then reused; its sort-changed flag
     * decides whether leaving the editor asks for confirmation.
     */
    public InteligentSceneOptionFragment optionFragment = null;

    public BaseFragmentAdapter pagerAdapter;


    /**
     * The order here fixes the tab indices: 0 is the scene page and 1 the group page, matching
     * tabTitles and the mode checks that test currentTab == 0.
     */
    private Class[] fragmentClasses = {
            IntelligentSceneFragment.class,
            InteligentSeceneGroupFragment.class
    };

    private int[] tabTitles = {
            R.string.smart_scene,
            R.string.smart_rules_group_control
    };
    private LCAlertDialog exitDialog;
    private float lastOffset = 0.0f;
    /**
     * Stays -1 until a tab is chosen; onCreate leaves it at -1 when SCENE_TYPE is neither 0 nor 1.
     */
    private int currentTab = -1;
    public int sceneMode = ALARM_SCENE_MODE;

    @Override
    public void onBackPressed() {
        // In editor mode, unsaved sort changes bring up the exit dialog and otherwise the editor
        // just closes; on either tab, back finishes the activity.
        if (sceneMode != ALARM_SCENE_MODE && sceneMode != SCENE_GROUP_MODE) {
            if (optionFragment != null
                    && optionFragment.isSortChanged()) {
                showExitDialog();
            } else {
                showProgress(false);
            }
        } else {
            finish();
        }
    }

    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }

    private void showExitDialog() {
        // Removes a still-visible earlier dialog first, so it does not stay stacked under the new
        // one.
        dismissExitDialog();
        exitDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                        // Exit discards the edit: it closes the editor and clears the flag, so a
                        // later back press does not prompt again.
                        showProgress(false);
                        optionFragment.setSortChanged(false);
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();
        exitDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds a tab label. The first tab starts at 23sp in c40 and the others at 17sp in c41, until
     * the tab listener restyles them to 24sp and 16sp.
     */
    private View createTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.sence_tab_list, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_txt);
        tv.setText(tabTitles[position]);
        if (position == 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv.setTextColor(getResources().getColor(R.color.c40));
            tv.setGravity(Gravity.START | Gravity.BOTTOM);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMarginEnd takes pixels, so this 44 is not scaled for screen density.
            layoutParams.setMarginEnd(44);
            tv.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.getRootView().setLayoutParams(rootParams);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setTextColor(getResources().getColor(R.color.c41));
            tv.setGravity(Gravity.START | Gravity.BOTTOM);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginEnd(44);
            tv.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.getRootView().setLayoutParams(rootParams);
        }
        return view;
    }

    /**
     * 设置选项卡
     */
    private void setupTabs() {
        viewPager = (MyCustomScrollViewPager) findViewById(R.id.comment);
        // A limit equal to the page count keeps both fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(fragmentClasses.length);
        //设置viewpager滚动
        viewPager.setCanScroll(true);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        pagerAdapter = new BaseFragmentAdapter(this, tabHost, viewPager, tabController);
        int tagNum = fragmentClasses.length;
        for (int i = 0; i < tagNum; i++) {
            // The tab tag is the index as text ("0", "1"); onTabChanged and SceneTabHelper parse
            // it back with Integer.parseInt, so tags must stay numeric.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("" + i).setIndicator(createTabView(i));

            pagerAdapter.addTab(tabSpec, fragmentClasses[i], null);
        }

        // This listener is registered after all tabs are added, so adding them does not run it. It
        // reads logIcon, which only initTitleBar assigns, so tab switches must come after
        // initTitleBar has run.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabChanged(String s) {
                // Example: tag "1" sets currentTab to 1, moves the pager to page 1, enlarges label
                // 1 while shrinking label 0, switches to SCENE_GROUP_MODE and hides the log icon.
                currentTab = Integer.parseInt(s);
                viewPager.setCurrentItem(Integer.parseInt(s));
                for (int i = 0; i < tabHost.getChildCount(); i++) {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_txt);
                    View view = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_line);
                    if (Integer.parseInt(s) == i) {
                        if (tv != null) {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                            tv.setTextColor(getResources().getColor(R.color.c40));
                        }
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tv != null) {
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            tv.setTextColor(getResources().getColor(R.color.c41));
                        }
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (currentTab == 0) {
                    sceneMode = ALARM_SCENE_MODE;
                    Fragment fragment = pagerAdapter.getItem(0);
                    // The instanceof check guards the cast before this activity registers itself
                    // as the scene fragment's listener.
                    if (null != fragment && fragment instanceof IntelligentSceneFragment) {
                        sceneFragment = (IntelligentSceneFragment) fragment;
                        sceneFragment.setListener(IntelligentSceneActivity.this);
                    }
                    logIcon.setVisibility(View.VISIBLE);
                } else {
                    sceneMode = SCENE_GROUP_MODE;
                    logIcon.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackTabHost(s);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes are pushed back into the TabHost, which runs the tab listener, so both
                // widgets end on the same index.
                tabHost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Wires the edit, help and log icons to onClick and makes the title text fully transparent;
     * the back arrow gets its own handler below.
     */
    protected View initTitleBar(final View titleView) {
        this.titleView = titleView;
        editIcon = (ImageView) titleView.findViewById(R.id.title_edit);
        editIcon.setOnClickListener(this);
        titleText = (TextView) titleView.findViewById(R.id.title_context);
        helpIcon = (ImageView) titleView.findViewById(R.id.icon_help);
        logIcon = (ImageView) titleView.findViewById(R.id.icon_log);
        logIcon.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        titleText.setAlpha(0);
        titleView.findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        titleView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Mirrors onBackPressed, so the title back arrow behaves exactly like the system
                // back key.
                if (sceneMode != ALARM_SCENE_MODE && sceneMode != SCENE_GROUP_MODE) {
                    if (optionFragment != null
                            && optionFragment.isSortChanged()) {
                        showExitDialog();
                    } else {
                        showProgress(false);
                    }
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return null;
    }

    @Override
    public void onSelected(int index) {
        currentTab = index;
        tabHost.setCurrentTab(index);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void showProgress(boolean show) {
        // Showing adds optionFragment to the editcomment container and switches to mode -1. Hiding
        // removes it, returns to page 0 and mode 0, restores the title icons and posts
        // scene_update_data for subscribers.
        if (show) {
            // The fragment is built once and kept; this activity is passed in as its callback.
            if (optionFragment == null) {
                optionFragment = new InteligentSceneOptionFragment();
                optionFragment.setPresenterCallback(this);
            }

            findViewById(R.id.editcomment).setVisibility(View.VISIBLE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.editcomment, optionFragment)
                    .commit();
            sceneMode = MODE_TYPE_SCENE_ADD;
            titleView.setBackgroundColor(getResources().getColor(R.color.c43));

        } else {
            // Assumes optionFragment exists, that is, the editor was opened at least once before
            // being closed.
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(optionFragment)
                    .commit();
            findViewById(R.id.editcomment).setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
            sceneMode = ALARM_SCENE_MODE;
            // Passing false makes the help and edit icons visible again after editing.
            setSaveEnabled(false);
            titleView.setBackgroundColor(getResources().getColor(R.color.c54));
            EventBus.getDefault().post(new SceneNameEvent("scene_update_data"));
        }
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        // When enable is true, the help and edit icons are hidden; the null checks cover calls
        // made before initTitleBar binds the icons.
        if (helpIcon != null) {
            helpIcon.setVisibility(enable ? View.GONE : View.VISIBLE);
        }

        if (editIcon != null) {
            editIcon.setVisibility(enable ? View.GONE : View.VISIBLE);
        }
    }

    public void initView() {
        setupTabs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from any started activity posts a refresh event, but only once scene data has
        // been loaded.
        if (SceneDataManager.getInstance().isLoaded()) {
            EventBus.getDefault().post(new SceneNameEvent("scene_refresh_data"));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Help posts a tab-specific event; in editor mode (-1) neither branch matches and nothing
        // is posted.
        if (v.getId() == R.id.icon_help) {
            if (sceneMode == ALARM_SCENE_MODE) {
                EventBus.getDefault().post(new SceneNameEvent("scene_help"));
            } else if (sceneMode == SCENE_GROUP_MODE) {
                EventBus.getDefault().post(new SceneNameEvent("scene_group_help"));
            }
        } else if (v.getId() == R.id.icon_log) {
            // The log screen opens from either mode; only the group mode also posts
            // scene_group_log.
            Intent it = new Intent(mContext, InteligentExecuteLogActivity.class);
            startActivity(it);
            if (sceneMode == SCENE_GROUP_MODE) {
                EventBus.getDefault().post(new SceneNameEvent("scene_group_log"));
            }
        } else if (v.getId() == R.id.title_edit) {
            if (sceneMode == ALARM_SCENE_MODE) {
                // Role is the user's label, or 0 when there is no user info. Label 1 together with
                // a family role of "member" (any letter case) blocks adding and shows a tip.
                long role = ProviderRouter.getUserProvider().getUserInfo() != null ? ProviderRouter.getUserProvider().getUserInfo().getLabel() : 0L;
                FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if(role == 1 && familityInfo != null && familityInfo.getRole() != null && familityInfo.getRole().equalsIgnoreCase("member")){
                    showToastText(getResources().getString(R.string.smart_scene_member_add_scene_tips));
                    // Each early return records the click itself, because the tracking call at the
                    // end of the method is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventBus.getDefault().post(new SceneNameEvent("scene_edit"));
            } else if (sceneMode == SCENE_GROUP_MODE) {
                long role = ProviderRouter.getUserProvider().getUserInfo() != null ? ProviderRouter.getUserProvider().getUserInfo().getLabel() : 0L;
                FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if(role == 1 && familityInfo != null && familityInfo.getRole() != null && familityInfo.getRole().equalsIgnoreCase("member")){
                    showToastText(getResources().getString(R.string.group_control_member_add_scene_tips));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With 30 or more existing group controls, only the limit tip is shown; with 29,
                // the settings screen still opens.
                if (SceneDataManager.getInstance().getGroupControls().size() >= 30) {
                    showToastText(getResources().getString(R.string.smart_rules_group_control_limit));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(new Intent(this, GroupControlSettingsActivity.class));
                EventBus.getDefault().post(new SceneNameEvent("scene_group_edit"));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tabController must exist before initView passes it to the adapter, and initView must run
        // before the selection below, because it creates tabHost and viewPager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_common_fragment);
        tabController = new SceneTabHelper(this);
        initView();

        // 初始化顶部标题栏
        initTitleBar(findViewById(R.id.title));

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when SCENE_TYPE is absent, so a bundle without the key opens the scene
        // tab, the same as having no extras at all.
        if (bundle != null) {     //bundle 非空判断
            if (bundle.getInt("SCENE_TYPE") == 0) {  // 获取flag值
                currentTab = 0;
                tabHost.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            } else if (bundle.getInt("SCENE_TYPE") == 1) {
                currentTab = 1;
                tabHost.setCurrentTab(1);
                viewPager.setCurrentItem(1);
            }
        } else {
            currentTab = 0;
            tabHost.setCurrentTab(0);
            viewPager.setCurrentItem(0);
        }
    }
}
