package com.mm.android.inteligentscene.p_notdisturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.inteligentscene.R;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;

import java.util.HashMap;

/**
 * The do-not-disturb action of a scene: turn it on or off. Opened from the add-action sheet (a new
 * USER action) or from a USER row of the scene edit screen (with that row's index). Tapping an
 * option hands the action's properties back as "state" ({"DND": "on"/"off"}) with result 1001,
 * together with the row index (-1 for a new action).
 */
public class SceneNotDisturbActivity extends BaseFragmentActivity implements View.OnClickListener {

    /** The result code the scene edit screen waits for on its request 10001. */
    public static final int RESULT_NOT_DISTURB = 1001;

    private ActionInfo actionInfo;
    private int currentSelectAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_disturb_mode);

        actionInfo = (ActionInfo) getIntent().getSerializableExtra("ACTION_INFO");
        currentSelectAction = getIntent().getIntExtra("current_select_action", -1);

        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.open_not_disturb_layout).setOnClickListener(this);
        findViewById(R.id.close_not_disturb_layout).setOnClickListener(this);

        // the check mark shows the action's current choice; a new action has none yet
        String value = null;
        if (actionInfo != null && actionInfo.getProperties() != null) {
            value = actionInfo.getProperties().get(SmartSceneConfig.helper.getDndAction());
        }
        findViewById(R.id.open_not_disturb_iv).setVisibility(
                SmartSceneConfig.helper.getOnValue().equalsIgnoreCase(value) ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.close_not_disturb_iv).setVisibility(
                SmartSceneConfig.helper.getOffValue().equalsIgnoreCase(value) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.open_not_disturb_layout) {
            choose(SmartSceneConfig.helper.getOnValue());
        } else if (v.getId() == R.id.close_not_disturb_layout) {
            choose(SmartSceneConfig.helper.getOffValue());
        }
    }

    private void choose(String value) {
        HashMap<String, String> state = new HashMap<>();
        state.put(SmartSceneConfig.helper.getDndAction(), value);
        ActionInfo action = actionInfo != null ? actionInfo : new ActionInfo();
        action.setEntityType("USER");
        action.setProperties(state);

        Intent data = new Intent();
        data.putExtra("state", state);
        data.putExtra("action", action);
        data.putExtra("current_select_action", currentSelectAction);
        setResult(RESULT_NOT_DISTURB, data);
        finish();
    }
}
