/*
 * Hosts a two-page pager, with scenes on page 0 and group controls on page 1, under a title bar
 * showing the family name plus help, log and edit icons. initView builds a SceneTabHelper, links
 * the TabHost and ViewPager so each one drives the other, binds the title bar, and then picks the
 * starting tab from the "SCENE_TYPE" argument. The sceneMode field (0 or 1 for the tabs, -1 while
 * options are being edited) decides what the help, edit, back and back-icon actions do, and
 * showProgress switches into and out of editing. Most actions go out as SceneNameEvent strings on
 * EventBus, and incoming ones are handled in onMessageEvent.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.mm.android.inteligentscene.base.BaseManagerFragment;
import com.mm.android.inteligentscene.base.SelectionListener;
import com.mm.android.inteligentscene.event.SceneIdEvent;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.contract.SwitchView;
import com.mm.android.inteligentscene.data.SceneDataManager;
import com.mm.android.inteligentscene.p_senceedit.GroupControlSettingsActivity;
import com.mm.android.inteligentscene.views.BaseFragmentAdapter;
import com.mm.android.devicehomemodule.views.MyCustomScrollViewPager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class InteligentScenceTabFragment extends BaseManagerFragment implements View.OnClickListener, SelectionListener, SwitchView {
    public BaseFragmentAdapter pagerAdapter;
    View rootView;
    MyCustomScrollViewPager viewPager;
    SceneTabHelper tabHelper;
    public IntelligentSceneFragment sceneFragment = null;
    public InteligentSceneOptionFragment optionFragment = null;
    private View titleView;
    private ImageView backIcon;
    private ImageView helpIcon;
    private ImageView logIcon;
    private ImageView editIcon;
    private TextView titleText;
    private TabHost tabHost;
    /**
     * fragmentClasses and tabTitles are parallel arrays indexed by tab position, so a new tab
     * needs an entry in both. The position also becomes the tab tag that onTabChanged parses back
     * to an int.
     */
    private Class[] fragmentClasses = new Class[]{IntelligentSceneFragment.class, InteligentSeceneGroupFragment.class};
    private int[] tabTitles = new int[]{R.string.smart_scene, R.string.smart_rules_group_control};
    /**
     * Stays -1 until initView, onTabChanged or onSelected picks a tab; setSaveEnabled reads it to
     * keep the log icon hidden on tab 1.
     */
    private int currentTab = -1;
    // 0: scene tab, 1: group control tab, -1: scene option editing
    public int sceneMode = 0;
    private LCAlertDialog exitDialog;

    private boolean pendingFlag = false;

    /**
     * Dismisses any visible dialog first so that at most one is shown. Confirming the exit leaves
     * editing through showProgress(false) and clears the sort-changed flag, so the listener relies
     * on optionFragment being non-null, which both callers check before reaching here.
     */
    private void showExitConfirmDialog() {
        dismissExitDialog();
        // A detached fragment has no activity, and the dialog needs the activity's fragment
        // manager to be shown.
        if (getActivity() == null) {
            return;
        }
        exitDialog = new LCAlertDialog.Builder(getContext())
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean autoDismss) {
                        InteligentScenceTabFragment.this.showProgress(false);
                        optionFragment.setSortChanged(false);
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();

        exitDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Only a visible dialog is dismissed and forgotten; dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws after the activity state has been saved.
     */
    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }

    /**
     * Index 0 is styled as the selected tab (23sp, colour c40, underline visible) and every other
     * index as unselected (17sp, c41, underline invisible). onTabChanged later restyles the tabs
     * at 24sp and 16sp, so the sizes shift after the first change.
     */
    private View createTabView(int index) {
        View tabLayout = LayoutInflater.from(getContext()).inflate(R.layout.sence_tab_list, null);
        TextView txtView = (TextView) tabLayout.findViewById(R.id.tab_txt);
        View tabLins = tabLayout.findViewById(R.id.tab_line);
        txtView.setText(tabTitles[index]);
        if(index==0){
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            txtView.setTextColor(getResources().getColor(R.color.c40));
            txtView.setGravity(Gravity.START|Gravity.BOTTOM);
            tabLins.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMarginEnd takes raw pixels, so this gap is 44px and is not scaled by screen
            // density.
            param.setMarginEnd(44);
            txtView.setLayoutParams(param);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // The layout was inflated with a null parent, so its root keeps no layout params of
            // its own; getRootView walks up from the text view to that root (tabLayout) and gives
            // it wrap-width, full-height params.
            txtView.getRootView().setLayoutParams(rootParams);
        }else{
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            txtView.setTextColor(getResources().getColor(R.color.c41));
            txtView.setGravity(Gravity.START|Gravity.BOTTOM);
            tabLins.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMarginEnd(44);
            txtView.setLayoutParams(param);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            txtView.getRootView().setLayoutParams(rootParams);
        }
        return tabLayout;
    }

    /**
     * Sets up the tab host and the view pager with the scene and group control tabs.
     */
    private void initTabs(View view) {
        viewPager = view.findViewById(R.id.comment);
        // Setting the limit to the tab count keeps both pages alive off screen instead of letting
        // the pager destroy and recreate them on each swipe.
        viewPager.setOffscreenPageLimit(fragmentClasses.length);
        viewPager.setCanScroll(true);
        tabHost = view.findViewById(android.R.id.tabhost);
        // A TabHost found by id, rather than one run by a TabActivity, needs setup() before any
        // tab can be added.
        tabHost.setup();
        pagerAdapter = new BaseFragmentAdapter((BaseFragmentActivity) getActivity(), tabHost, viewPager,tabHelper);
        for (int i = 0; i < fragmentClasses.length; i++) {
            // The tag is the tab index as a string, for example "1", which onTabChanged turns back
            // into an int with Integer.parseInt.
            TabHost.TabSpec spec = tabHost.newTabSpec("" + i).setIndicator(createTabView(i));
            pagerAdapter.addTab(spec, fragmentClasses[i], null);
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabChanged(String s) {
                // For tag "1": currentTab becomes 1, the pager moves to page 1, tab 1 is restyled
                // as selected and tab 0 as unselected, sceneMode becomes 1 and the log icon is
                // hidden.
                currentTab = Integer.parseInt(s);
                viewPager.setCurrentItem(Integer.parseInt(s));
                // Every tab child is restyled on each change, not only the old and new tabs: the
                // selected one gets 24sp, c40 and a visible underline, and the rest get 16sp, c41
                // and an invisible underline.
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    View childTabView = tabHost.getTabWidget().getChildAt(i);
                    if (childTabView != null) {
                        SensorsDataAPI.sharedInstance().setViewID(childTabView, "sence_tab_host_view" + s);
                    }
                    TextView txt = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_txt);
                    View tabLins = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_line);
                    if (Integer.parseInt(s) == i) {
                        if (txt != null) {
                            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                            txt.setTextColor(getResources().getColor(R.color.c40));
                        }
                        if (tabLins != null) {
                            tabLins.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (txt != null) {
                            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                            txt.setTextColor(getResources().getColor(R.color.c41));
                        }
                        if (tabLins != null) {
                            tabLins.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Each time the scene tab is selected, the scene fragment is fetched again from
                // the adapter and this class is registered as its listener, so its selections
                // reach onSelected. The log icon is shown only on this tab.
                if(currentTab == 0){
                    sceneMode = 0;
                    Fragment sceneFragment = pagerAdapter.getItem(0);
                    if (sceneFragment != null && sceneFragment instanceof IntelligentSceneFragment) {
                        InteligentScenceTabFragment.this.sceneFragment = (IntelligentSceneFragment) sceneFragment;
                        InteligentScenceTabFragment.this.sceneFragment.setListener(InteligentScenceTabFragment.this);
                    }

                    InteligentScenceTabFragment.this.logIcon.setVisibility(View.VISIBLE);
                }else {
                    sceneMode = 1;
                    InteligentScenceTabFragment.this.logIcon.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackTabHost(s);
            }
        });
        // Swiping calls tabHost.setCurrentTab, which fires onTabChanged, which calls
        // setCurrentItem for the same page. The loop stops because the tab host and the pager both
        // ignore a request for the position they already show.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabHost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Order matters: tabHelper must exist before initTabs passes it to the adapter, and
     * createContentView must bind logIcon before the setCurrentTab calls below can fire
     * onTabChanged, which uses it.
     */
    @Override
    protected void initView(View view) {
        tabHelper = new SceneTabHelper(this);
        rootView = view;
        initTabs(view);
        createContentView(view.findViewById(R.id.title));

        // Bundle.getInt returns 0 for a missing key, so arguments without "SCENE_TYPE" open the
        // scene tab. Any value other than 0 or 1 matches neither branch, which leaves currentTab
        // at -1.
        if(getArguments() != null){
            if(getArguments().getInt("SCENE_TYPE") == 0){
                currentTab = 0;
                tabHost.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            } else if(getArguments().getInt("SCENE_TYPE") == 1){
                currentTab = 1;
                tabHost.setCurrentTab(1);
                viewPager.setCurrentItem(1);
            }
        } else{
            currentTab = 0;
            tabHost.setCurrentTab(0);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh event is posted only after SceneDataManager has finished loading; before
        // that, nothing is sent.
        if (SceneDataManager.getInstance().isLoaded())
            EventBus.getDefault().post(new SceneNameEvent("scene_refresh_data"));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId()==R.id.icon_help){
            if(sceneMode == 0){
                EventBus.getDefault().post(new SceneNameEvent("scene_help"));
            }else if(sceneMode == 1){
                EventBus.getDefault().post(new SceneNameEvent("scene_group_help"));
            }
        }else if (v.getId()==R.id.icon_log){
            startActivity(new Intent(getContext(), InteligentExecuteLogActivity.class));
        }else if (v.getId()==R.id.title_edit){
            if(sceneMode == 0){
                // The label is taken as 0 when there is no user info. Only label 1 combined with a
                // family role of "member" (case-insensitive) is blocked with a toast; every other
                // user posts the edit event.
                long userMode = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
                FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if (userMode == 1 && familityInfo != null  &&
                        familityInfo.getRole() != null && familityInfo.getRole().equalsIgnoreCase("member")) {
                    showToast(getResources().getString(R.string.smart_scene_member_add_scene_tips));
                } else {
                    EventBus.getDefault().post(new SceneNameEvent("scene_edit"));
                }

            }else if(sceneMode == 1){
                long userMode = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
                FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if (userMode == 1 && familityInfo != null  &&
                        familityInfo.getRole() != null && familityInfo.getRole().equalsIgnoreCase("member")) {
                    showToast(getResources().getString(R.string.group_control_member_add_scene_tips));
                    // These early returns record the click themselves because they skip the
                    // trackViewOnClick call at the end of the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // With 30 or more group controls only a toast appears; with 29, the settings
                // screen opens.
                if (SceneDataManager.getInstance().getGroupControls().size() >= 30) {
                    showToast(getResources().getString(R.string.smart_rules_group_control_limit));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                startActivity(new Intent(getContext(), GroupControlSettingsActivity.class));
                EventBus.getDefault().post(new SceneNameEvent("scene_group_edit"));

            }
        }else if (v.getId() == R.id.title_context) {
            // Tapping the title acts only for label-1 users: it asks for the family list to
            // refresh and switches the arrow to its other icon. hide_home_change_dialog in
            // onMessageEvent switches it back.
            long userMode = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
            if (userMode == 1) {
                EventBus.getDefault().post(new SceneIdEvent("scene_family_refresh"));
                setTitleArrow(false);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onSelected(int id) {
        // Keeps the tab host and the pager on the same index when a page selects a tab through the
        // listener.
        currentTab = id;
        tabHost.setCurrentTab(id);
        viewPager.setCurrentItem(id);
    }

    /**
     * A null family is ignored, so the title and arrow stay as they were.
     */
    public void updateFamilyInfo(FamilityInfo familyName) {

        if ((familyName == null)) {
            return;
        }
        setTitleArrow(true);
        titleText.setText(familyName.getName());
    }

    /**
     * true shows common_homeicon_flod and false shows common_homeicon_unflod. The icon goes on the
     * left in right-to-left layouts and on the right otherwise. setCompoundDrawables draws only
     * drawables that already have bounds, which is why setBounds comes first.
     */
    public void setTitleArrow(boolean flag) {
        if (flag) {
            Drawable unfloadIcon = getResources().getDrawable(R.drawable.common_homeicon_flod);
            if(ViewUtils2.isRtl(getContext())){
                unfloadIcon.setBounds(0, 0, unfloadIcon.getMinimumWidth(), unfloadIcon.getMinimumHeight()); // 设置边界
                titleText.setCompoundDrawables(unfloadIcon, null, null, null);
            }else{
                unfloadIcon.setBounds(0, 0, unfloadIcon.getMinimumWidth(), unfloadIcon.getMinimumHeight()); // 设置边界
                titleText.setCompoundDrawables(null, null, unfloadIcon, null);
            }

        } else {
            Drawable floadIcon = getResources().getDrawable(R.drawable.common_homeicon_unflod);
            if(ViewUtils2.isRtl(getContext())) {
                floadIcon.setBounds(0, 0, floadIcon.getMinimumWidth(), floadIcon.getMinimumHeight()); // 设置边界
                titleText.setCompoundDrawables(floadIcon, null, null, null);
            }else {
                floadIcon.setBounds(0, 0, floadIcon.getMinimumWidth(), floadIcon.getMinimumHeight()); // 设置边界
                titleText.setCompoundDrawables(null, null, floadIcon, null);
            }
        }

    }

    @Override
    protected View createContentView(View view) {
        // Binds and wires the title bar and always returns null. The back icon acts only while
        // sceneMode is -1: it shows the discard prompt if optionFragment reports a changed sort,
        // and otherwise leaves editing directly.
        titleView = view;
        editIcon = view.findViewById(R.id.title_edit);
        editIcon.setOnClickListener(this);
        backIcon = view.findViewById(R.id.title_back);
        titleText = view.findViewById(R.id.title_context);
        helpIcon = view.findViewById(R.id.icon_help);
        logIcon = view.findViewById(R.id.icon_log);
        logIcon.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (sceneMode != 0 && sceneMode != 1) {
                    if (optionFragment != null && optionFragment.isSortChanged()) {
                        showExitConfirmDialog();
                    } else {
                        InteligentScenceTabFragment.this.showProgress(false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleText.setOnClickListener(this);

        // Label 1 shows the arrow and the family name, falling back to the application name when
        // there is no family. Every other label shows the application name with no compound
        // drawable.
        long userMode = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 : ProviderRouter.getUserProvider().getUserInfo().getLabel();
        if (userMode == 1) {
            setTitleArrow(true);
            FamilityInfo localFamily = ProviderRouter.getUserProvider().getFamilyInfo();
            titleText.setText(localFamily == null ? getResources().getString(R.string.application_name) : localFamily.getName());
        } else if (userMode == 2) {
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setText(getResources().getString(R.string.application_name));
        } else {
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setText(getResources().getString(R.string.application_name));
        }
        return null;
    }

    @Override
    public void showProgress(boolean show) {

        // true enters edit mode (sceneMode -1) and opens the option screen. false restores the tab
        // view: it hides the back icon and edit area, returns to page 0, shows the title icons
        // again through setSaveEnabled(false), resets the title colour and asks for scene data to
        // update.
        if (show) {
            sceneMode = -1;
            startActivity(new Intent(getContext(), InteligentSceneOptionActivity.class));
        } else {

            backIcon.setVisibility(View.GONE);
            rootView.findViewById(R.id.editcomment).setVisibility(View.GONE);
            // Moving the pager to page 0 also fires onPageSelected, which selects tab 0 and runs
            // onTabChanged, setting sceneMode to 0 again.
            viewPager.setCurrentItem(0);
            sceneMode = 0;
            setSaveEnabled(false);
            titleView.setBackgroundColor(getResources().getColor(R.color.c54));
            EventBus.getDefault().post(new SceneNameEvent("scene_update_data"));

        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {

        // true hides the help, log and edit icons. false shows them again, except that the log
        // icon stays hidden while currentTab is 1. The null checks cover calls made before
        // createContentView has bound the views.
        if (helpIcon != null) {
            helpIcon.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (logIcon != null) {
            logIcon.setVisibility(enabled || currentTab==1 ? View.GONE : View.VISIBLE);
        }
        if (editIcon != null) {
            editIcon.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_scene_common_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingFlag) {
            pendingFlag = false;

        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressed() {
        // On either tab, back finishes the host activity. In edit mode it acts like the back icon
        // and also clears the sort flag when leaving directly. It returns false in every case.
        if (sceneMode == 0 || sceneMode == 1) {
                getActivity().finish();
        } else {
            if (optionFragment != null && optionFragment.isSortChanged()) {
                showExitConfirmDialog();
            } else {
                showProgress(false);
                if (optionFragment != null) {
                    optionFragment.setSortChanged(false);
                }
            }
        }
        return false;
    }

    @Override
    public void onMessageEvent(StringEvent ev) {
        super.onMessageEvent(ev);
        if (ev instanceof SceneNameEvent) {
            String sceneName = ((SceneNameEvent) ev).getSceneName();
            if ("scene_show_home_edit".equals(sceneName)) {
                startActivity(new Intent(getContext(), InteligentSceneOptionActivity.class));
            }
            if ("scene_back_home_edit".equals(sceneName)) {
                showProgress(false);
            }else if("scene_show_main_home_edit".equals(sceneName)){
                // nothing to do for this event here
            }else if ("home_change_refresh_data".equals(sceneName)) {
                updateFamilyInfo(ProviderRouter.getUserProvider().getFamilyInfo());
            }else if ("hide_home_change_dialog".equals(sceneName)) {
                setTitleArrow(true);
            }
        }
    }
}
