/*
 * The fragment arguments are wrapped in an Intent for the presenter. addCondition, the
 * ConditionView callback, then stores the condition (null for a new one) and fills the 24-hour
 * time picker and the seven day boxes, from the condition's cron when it has one. complete reads
 * the picker and boxes back into a cron. Depending on whether conditionInfo is null, it either
 * writes the cron into the held condition and sets the activity result, or builds a new condition
 * and navigates onward; both paths finish the activity.
 */
package com.mm.android.inteligentscene.p_timing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.contract.ConditionView;
import com.mm.android.inteligentscene.presenter.SceneTimingPresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Timing condition editor of a smart scene (in InteligentTimingActivity): a time of day and the
 * weekdays it repeats on, kept in the condition's "cron" property
 * (SmartSceneConfig.buildCronExpression). Opened with a scene's TIMING condition
 * ("CONDITION_INFO") it edits it and returns it with result 1008; opened from the add-condition
 * list with a start time ("TIMING_TIME", "HH:mm") it makes a new TIMING condition and opens the
 * scene editor with it ("auto" mode), closing the condition pages.
 */
public class IntenligentTimingFragment extends BaseMvpFragment<SceneTimingPresenter> implements ConditionView {
    /**
     * Sunday first; dayBoxes[i] and the day flag arrays read and written below share this order.
     */
    private static final int[] DAY_IDS = {R.id.timing_sun, R.id.timing_mon, R.id.timing_tue, R.id.timing_wed,
            R.id.timing_thu, R.id.timing_fri, R.id.timing_sat};

    private TimePicker timePicker;
    private final CheckBox[] dayBoxes = new CheckBox[7];
    /** The condition being edited; null when a new one is made. */
    private ConditionInfo conditionInfo;

    @Override
    protected void initListeners() {
        presenter = new SceneTimingPresenter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inteligent_timing, container, false);
    }

    @Override
    protected void initView(View view) {
        timePicker = view.findViewById(R.id.timing_time_picker);
        timePicker.setIs24HourView(true);
        for (int i = 0; i < DAY_IDS.length; i++) {
            dayBoxes[i] = view.findViewById(DAY_IDS[i]);
        }
        view.findViewById(R.id.title_back).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.tv_complete).setOnClickListener(v -> complete());
    }

    @Override
    protected void initData() {
        // With no arguments the presenter still gets an Intent, just an empty one.
        Intent intent = new Intent();
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        presenter.onNewIntent(intent);
    }

    @Override
    public void addCondition(String timeText, ConditionInfo info) {
        conditionInfo = info;
        // The cron is read only when the condition and its properties exist.
        String cron = info != null && info.getProperties() != null ? info.getProperties().get("cron") : null;
        boolean[] days;
        // A stored cron wins over the passed timeText, which is replaced by the cron's time. An
        // empty or absent cron checks all seven days.
        if (cron != null && !cron.isEmpty()) {
            timeText = SmartSceneConfig.helper.getTimeText(cron);
            days = SmartSceneConfig.helper.getWeekFlags(cron, 0);
        } else {
            days = new boolean[]{true, true, true, true, true, true, true};
        }
        // A timeText without a colon leaves the picker at its current time; parts that are not
        // numbers make parseInt throw.
        if (timeText != null && timeText.contains(":")) {
            String[] parts = timeText.split(":");
            timePicker.setHour(Integer.parseInt(parts[0]));
            timePicker.setMinute(Integer.parseInt(parts[1]));
        }
        for (int i = 0; i < dayBoxes.length; i++) {
            dayBoxes[i].setChecked(days[i]);
        }
    }

    private void complete() {
        // Seven flags in DAY_IDS order.
        boolean[] days = new boolean[7];
        boolean any = false;
        for (int i = 0; i < dayBoxes.length; i++) {
            days[i] = dayBoxes[i].isChecked();
            any |= days[i];
        }
        // A cron without weekdays can be neither shown nor run.
        if (!any) {
            showToast(R.string.smart_scene_timing_choose_day);
            return;
        }
        // For 07:30 on Monday to Friday this is buildCronExpression(7, 30, [false, true, true,
        // true, true, true, false]).
        String cron = SmartSceneConfig.helper.buildCronExpression(timePicker.getHour(), timePicker.getMinute(), days);
        Activity activity = getActivity();
        if (conditionInfo != null) {
            // Other properties of the condition are kept; only "cron" is replaced, or added.
            HashMap<String, String> properties = conditionInfo.getProperties() != null ? conditionInfo.getProperties() : new HashMap<>();
            properties.put("cron", cron);
            conditionInfo.setProperties(properties);
            Intent data = new Intent();
            data.putExtra("CONDITION_INFO", conditionInfo);
            // The edited condition goes back under "CONDITION_INFO" with result code 1008.
            activity.setResult(1008, data);
        } else {
            ConditionInfo info = new ConditionInfo();
            info.setEntityType("TIMING");
            HashMap<String, String> properties = new HashMap<>();
            properties.put("cron", cron);
            info.setProperties(properties);
            Bundle bundle = new Bundle();
            // The new condition starts the scene editor in "auto" mode.
            bundle.putString("SCENE_EDIT_MODE", "auto");
            bundle.putSerializable("CONDITION_INFO", info);
            ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle).navigation(activity);
            EventBus.getDefault().post(new ActionEvent("close_select_device_and_condition_page"));
        }
        // Both paths close this activity; the new-condition path does so after starting the
        // editor.
        activity.finish();
    }
}
